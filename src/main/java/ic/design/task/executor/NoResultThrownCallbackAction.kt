/*
 * Delivers a failure from a no-result task. Under the task mutex it skips delivery when canceled.
 * Otherwise it marks the task finished and calls `onFinish`, then `onThrown` with the stored
 * throwable. The order of lock, check, flag and callbacks matches the success action.
 */
package ic.design.task.executor

import ic.ifaces.action.Action
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger

class NoResultThrownCallbackAction (

	private val mutex: Mutex,

	private val isCanceled: kotlin.jvm.internal.Ref.BooleanRef,
	private val isFinished: kotlin.jvm.internal.Ref.BooleanRef,

	private val onFinish: () -> Unit,
	private val onThrown: (Throwable) -> Unit,

	private val thrown: Throwable

): Action {

	override fun run () {

		val attemptLogger = globalLogger
		if (attemptLogger.isLogLevelEnabled(LogLevel.Verbose)) {
			val logMutex = (attemptLogger as Mutable).mutex
			logMutex.seize()
			try {
				attemptLogger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " attemptOnThrownCallback")
			} finally {
				logMutex.release()
			}
		}

		// Taken after the attempt log, so the cancel check and the callbacks see one consistent
		// flag state.
		mutex.seize()

		try {

			if (isCanceled.element) return

			val callbackLogger = globalLogger
			if (callbackLogger.isLogLevelEnabled(LogLevel.Verbose)) {
				val logMutex = (callbackLogger as Mutable).mutex
				logMutex.seize()
				try {
					callbackLogger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " onThrownCallback")
				} finally {
					logMutex.release()
				}
			}

			// Marked finished before the callbacks, so a throwing callback cannot leave the task
			// looking unfinished.
			isFinished.element = true

			onFinish()
			// With the default `onThrown` from `ExecutorTask`, this rethrows on the callback
			// executor. The `finally` block still releases the mutex first.
			onThrown(thrown)

		} finally {
			mutex.release()
		}

	}

}
