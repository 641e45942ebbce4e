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
	var isDone = false
	var thrown: Throwable? = null

	object : BlockingScope<Result>() {
		init {
			if (this@blockingCallback.isOpen) {
				var isNotified = false
				lateinit var task: Cancelable
				task = ic.parallel.funs.doInUiThread {
					// Waits until the task is registered, so it is never reported finished before
					// it is reported started.
					while (!isNotified) sleep(16)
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
				}
				notifyTaskStarted(task)
				isNotified = true
			}
		}
		override fun notifyReturn(result: Result) {
			returned = result
			isDone = true
		}
		override fun notifyThrow(throwable: Throwable) {
			thrown = throwable
			isDone = true
		}
	}

	// Blocks the calling thread, polling every 16 ms, until the UI thread reports a result or an
	// exception.
	while (!isDone) sleep(16)

	// An exception from the action is rethrown here to the caller.
	thrown?.let { throw it }
	@Suppress("UNCHECKED_CAST")
	return returned as Result

}
