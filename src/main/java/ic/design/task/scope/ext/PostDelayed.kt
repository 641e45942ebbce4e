/*
 * Runs an action on the global handler after a delay and registers a cancel handle with the task
 * scope, which is reported finished just before the action runs; after cancel the action never
 * runs.
 */
package ic.design.task.scope.ext

import ic.android.util.handler.globalHandler
import ic.design.task.scope.TaskScope
import ic.ifaces.cancelable.Cancelable
import ic.util.time.duration.Duration

fun TaskScope.postDelayed(
	delayInMs: Long,
	action: () -> Unit
) {
	// Declared before it is assigned so the runnables can read the handle later and report it
	// finished.
	var task: Cancelable? = null
	// Long.MAX_VALUE means the action is never scheduled
	task = if (delayInMs == Long.MAX_VALUE) {

		null

	} else {

		// A zero or negative delay posts at once, and cancel only sets the flag, so the queued
		// runnable still runs but skips the action.
		if (delayInMs <= 0) {

			var isCanceled = false

			globalHandler.post(
				object : Runnable {

					override fun run() {
						if (!isCanceled) {
							task?.let { notifyTaskFinished(it) }
							action.invoke()
						}
					}

				}
			)

			object : Cancelable {

				override fun cancel() {
					isCanceled = true
				}

			}

		} else {

			var isCanceled = false

			val runnable = object : Runnable {

				override fun run() {
					if (!isCanceled) {
						task?.let { notifyTaskFinished(it) }
						action.invoke()
					}
				}

			}

			globalHandler.postDelayed(runnable, delayInMs)

			object : Cancelable {

				override fun cancel() {
					isCanceled = true
					// The pending runnable is also removed from the handler queue.
					globalHandler.removeCallbacks(runnable)
				}

			}

		}

	}

	// For Long.MAX_VALUE task stays null, so nothing is registered.
	task?.let { notifyTaskStarted(it) }

}

fun TaskScope.postDelayed(
	delay: Duration,
	action: () -> Unit
) {
	postDelayed(delayInMs = delay.inMs, action = action)
}
