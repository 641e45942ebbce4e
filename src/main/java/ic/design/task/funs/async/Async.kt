/*
 * Runs work on a background thread and hands its result to a callback on the UI thread, unless
 * cancelled first. doInBackgroundAsTask registers the posted UI action in a CloseableTaskScope.
 * Cancelling stops the thread and closes the scope, so a pending callback is skipped. The async
 * overloads first pass an initial value to the callback, then start that background run.
 */
package ic.design.task.funs.async

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.design.task.scope.CloseableTaskScope
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.parallel.annotations.BackgroundThread
import ic.parallel.annotations.UiThread
import ic.parallel.funs.doInUiThread
import ic.parallel.funs.sleep
import ic.parallel.thread.Thread
import java.util.concurrent.CountDownLatch

fun <Result> doInBackgroundAsTask(
	@BackgroundThread
	doInBackground : () -> Result,
	@UiThread
	callback       : (Result) -> Unit
) : Task {

	val scope = CloseableTaskScope()

	val thread = object : Thread() {
		override fun toDoInBackground () {
			val out = doInBackground()
			if (scope.isOpen) {
				// The latch makes the posted action wait until task is assigned and registered in
				// the scope; reading the lateinit task earlier would throw.
				val isNotified = CountDownLatch(1)
				lateinit var task : Cancelable
				task = doInUiThread(
					object : Action {
						override fun run() {
							// Wait until the UI task has been registered in the scope
							isNotified.await()
							scope.notifyTaskFinished(task)
							if (scope.isOpen) callback(out)
						}
					}
				)
				scope.notifyTaskStarted(task)
				isNotified.countDown()
			}
		}
	}

	try {
		thread.startBlockingOrThrowNotNeeded()
	} catch (notNeeded: NotNeededException) {
		throw RuntimeException("Service is already started")
	}

	return object : Task {
		override fun cancel() {
			try {
				// A NotNeededException from stopping is ignored so the scope is closed either way.
				thread.stopNonBlockingOrThrowNotNeeded()
			} catch (notNeeded: NotNeededException) {}
			scope.close()
		}
	}

}

@UiThread
fun <Result> async(
	initialValue : Result,
	@BackgroundThread
	doInBackground: () -> Result
) : (callback: (newValue: Result) -> Unit) -> Cancelable {
	// Each call of the returned function sends initialValue and starts a new background run.
	return { callback ->
		callback(initialValue)
		doInBackgroundAsTask(
			doInBackground = doInBackground,
			callback       = callback
		)
	}
}

@UiThread
fun <Result> async(
	initialValue : Result,
	@BackgroundThread
	doInBackground: () -> Result,
	@UiThread
	callback      : (newValue: Result) -> Unit
) : Cancelable {
	callback(initialValue)
	return doInBackgroundAsTask(
		doInBackground = doInBackground,
		callback       = callback,
	)
}
