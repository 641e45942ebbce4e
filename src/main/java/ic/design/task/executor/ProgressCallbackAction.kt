/*
 * Handles a progress report on the callback executor. Under the task mutex it logs an attempt,
 * stops if the task was canceled, and otherwise logs delivery. No progress handler is invoked.
 */
package ic.design.task.executor

import ic.ifaces.action.Action
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger

class ProgressCallbackAction (

	private val mutex: Mutex,

	private val isCanceled: kotlin.jvm.internal.Ref.BooleanRef,

	private val progress: Any?

): Action {

	override fun run () {

		// Unlike the success and failure actions, the lock is taken before the attempt log. That
		// log therefore waits for any current holder of the mutex.
		mutex.seize()

		try {

			val attemptLogger = globalLogger
			if (attemptLogger.isLogLevelEnabled(LogLevel.Verbose)) {
				val logMutex = (attemptLogger as Mutable).mutex
				logMutex.seize()
				try {
					attemptLogger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " attemptOnProgressCallback")
				} finally {
					logMutex.release()
				}
			}

			// Canceled tasks stop here. The `finally` block still releases the mutex.
			if (isCanceled.element) return

			val callbackLogger = globalLogger
			if (callbackLogger.isLogLevelEnabled(LogLevel.Verbose)) {
				val logMutex = (callbackLogger as Mutable).mutex
				logMutex.seize()
				try {
					callbackLogger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " onProgressCallback")
				} finally {
					logMutex.release()
				}
			}

			// The progress value is only cast, no handler uses it
			@Suppress("NAME_SHADOWING")
			val progress = progress as Any?

		} finally {
			// Release happens on every path, including the canceled return.
			mutex.release()
		}

	}

}
