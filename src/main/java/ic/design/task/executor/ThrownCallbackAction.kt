/*
 * Reports a thrown error for a value-returning task. It locks the shared mutex and returns
 * silently if the task was canceled. Otherwise it flags the task finished and runs `onFinish`,
 * then `onThrown`. The structure is the same as the no-result failure action, and it is fed the
 * same kinds of inputs.
 */
package ic.design.task.executor

import ic.ifaces.action.Action
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger

class ThrownCallbackAction (

	private val mutex: Mutex,

	private val isCanceled: kotlin.jvm.internal.Ref.BooleanRef,
	private val isFinished: kotlin.jvm.internal.Ref.BooleanRef,

	private val onFinish: () -> Unit,
	private val onThrown: (Throwable) -> Unit,

	private val thrown: Throwable

): Action {

	override fun run () {

		// This log precedes locking, so it records every delivery attempt, canceled or not.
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

		mutex.seize()

		try {

			// Cancellation wins over a pending failure. Neither callback runs, and the mutex is
			// released on exit.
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

			// Flagged before callbacks run, so the task counts as finished even if they throw.
			isFinished.element = true

			onFinish()
			// If `onThrown` rethrows, as the default does, the exception leaves `run` only after
			// the mutex is released.
			onThrown(thrown)

		} finally {
			mutex.release()
		}

	}

}
