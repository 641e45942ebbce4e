/*
 * Delivers a task's result. Under the shared mutex it skips delivery if the task was canceled.
 * Otherwise it marks the task finished and calls `onFinish`, then `onSuccess` with the stored
 * output. This is the value-carrying counterpart of the no-result success action, in the same
 * lock-check-flag-callback order.
 */
package ic.design.task.executor

import ic.ifaces.action.Action
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger

class SuccessCallbackAction<Result> (

	private val mutex: Mutex,

	private val isCanceled: kotlin.jvm.internal.Ref.BooleanRef,
	private val isFinished: kotlin.jvm.internal.Ref.BooleanRef,

	private val onFinish: () -> Unit,
	private val onSuccess: (Result) -> Unit,

	private val output: Result

): Action {

	override fun run () {

		val attemptLogger = globalLogger
		if (attemptLogger.isLogLevelEnabled(LogLevel.Verbose)) {
			val logMutex = (attemptLogger as Mutable).mutex
			logMutex.seize()
			try {
				attemptLogger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " attemptOnSuccessCallback")
			} finally {
				logMutex.release()
			}
		}

		// Serializes the cancel check and delivery against any other code holding the same task
		// mutex.
		mutex.seize()

		try {

			// Returning here skips both callbacks. The mutex is still released by `finally`.
			if (isCanceled.element) return

			val callbackLogger = globalLogger
			if (callbackLogger.isLogLevelEnabled(LogLevel.Verbose)) {
				val logMutex = (callbackLogger as Mutable).mutex
				logMutex.seize()
				try {
					callbackLogger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " onSuccessCallback")
				} finally {
					logMutex.release()
				}
			}

			// Set before the callbacks, so an exception from either one leaves the task finished.
			isFinished.element = true

			onFinish()
			// The output was captured when this action was built and is passed unchanged. A null
			// result reaches `onSuccess` as is when `Result` is nullable.
			onSuccess(output)

		} finally {
			mutex.release()
		}

	}

}
