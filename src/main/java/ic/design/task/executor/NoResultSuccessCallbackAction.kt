/*
 * Delivers the success outcome of a no-result task. Under the task mutex it does nothing if the
 * task was canceled. Otherwise it marks the task finished and then calls `onFinish` followed by
 * `onSuccess`. The cancel check and the finished flag share one lock, so delivery and cancellation
 * cannot both proceed at once.
 */
package ic.design.task.executor

import ic.ifaces.action.Action
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger

class NoResultSuccessCallbackAction (

	private val mutex: Mutex,

	private val isCanceled: kotlin.jvm.internal.Ref.BooleanRef,
	private val isFinished: kotlin.jvm.internal.Ref.BooleanRef,

	private val onFinish: () -> Unit,

	private val output: Unit,

	private val onSuccess: () -> Unit

): Action {

	/**
	 * The attempt is logged before the lock is taken, so it appears even when cancellation later
	 * drops the callback.
	 */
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

		mutex.seize()

		try {

			// An early return here still runs the `finally` block, so the mutex is released on the
			// canceled path too.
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

			// The flag is set before either callback runs, so the task stays marked finished even
			// if `onFinish` throws.
			isFinished.element = true

			onFinish()
			onSuccess()

		} finally {
			mutex.release()
		}

	}

}
