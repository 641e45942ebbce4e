/*
 * Runs action on the UI thread for a scope and blocks the caller, polling every 16 ms, until the
 * action returns or throws, then hands back its result or rethrows. While it is pending, the
 * queued call is registered in the scope, so cancelTasks can abort it.
 */
package ic.design.task.scope.ext

import ic.base.annotations.Blocking
import ic.design.task.scope.TaskScope
import ic.ifaces.cancelable.Cancelable
import ic.parallel.funs.blocking.BlockingScope
import ic.parallel.funs.sleep
import ic.parallel.thread.funs.stopThread

@Blocking
inline fun <Result> TaskScope.blockingCallback(
	crossinline action: () -> Result
): Result {

	var returned: Result? = null
	val doneFlag = object { @Volatile var isDone = false }
	var thrown: Throwable? = null

	object : BlockingScope<Result>() {
		init {
			if (this@blockingCallback.isOpen) {
				val notifiedFlag = object { @Volatile var isNotified = false }
				lateinit var task: Cancelable
				val uiTask = ic.parallel.funs.doInUiThread {
					// Waits until the task is registered, so it is never unregistered before it
					// was added.
					while (!notifiedFlag.isNotified) sleep(16)
					notifyTaskFinished(task)
					if (isOpen) {
						try {
							if (!isOpen) stopThread
							notifyReturn(action())
						}
						catch (throwable: Throwable) {
							notifyThrow(throwable)
						}
					}
					else {
						try { stopThread }
						catch (throwable: Throwable) { notifyThrow(throwable) }
					}
				}
				// Cancelling the queued action also releases the waiting caller with StopThread.
				task = object : Cancelable {
					override fun cancel() {
						uiTask.cancel()
						notifyThrow(ic.parallel.thread.impl.StopThread)
					}
				}
				notifyTaskStarted(task)
				// Set only after registration, which releases the UI block's wait.
				notifiedFlag.isNotified = true
			}
			else stopThread
		}
		override fun notifyReturn(result: Result) {
			returned = result
			doneFlag.isDone = true
		}
		override fun notifyThrow(throwable: Throwable) {
			thrown = throwable
			doneFlag.isDone = true
		}
	}

	// A normal result and any failure, including a cancel, both set doneFlag and end this loop.
	while (!doneFlag.isDone) sleep(16)

	thrown?.let { throw it }
	@Suppress("UNCHECKED_CAST")
	return returned as Result

}
