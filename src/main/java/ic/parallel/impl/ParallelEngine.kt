/*
 * Declares the platform operations for threads, mutexes, sleeping and UI dispatch, and gives a
 * default schedule built on executors. That default runs a ScheduledTaskAction on the global task
 * executor, which sleeps for the delay and posts a success or thrown callback to the global
 * callback executor. The action, its callbacks and the returned ScheduledTask share one mutex and
 * two flags, so a cancel and a callback never interleave.
 */
package ic.parallel.impl

import ic.base.annotations.ToOverride
import ic.ifaces.action.Action
import ic.ifaces.cancelable.Cancelable
import ic.ifaces.executor.BackgroundExecutor
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor as globalDefaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor as globalDefaultTaskExecutor
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.parallel.thread.Thread
import ic.parallel.thread.impl.ThreadImplementation
import ic.util.log.LogLevel
import ic.util.log.globalLogger
import kotlin.jvm.internal.Ref

interface ParallelEngine {

	val defaultTaskExecutor: Executor get() = BackgroundExecutor
	val defaultCallbackExecutor: Executor

	@ToOverride
	fun schedule(action: Action, delayMs: Long): Cancelable? {
		val taskExecutor = globalDefaultTaskExecutor
		val callbackExecutor = globalDefaultCallbackExecutor
		val mutex = Mutex()
		logExecutorTask { "${mutex.hashCode()} start" }
		val isCanceled = Ref.BooleanRef()
		val isFinished = Ref.BooleanRef()
		val stoppable = taskExecutor.execute(
			ScheduledTaskAction(callbackExecutor, mutex, isCanceled, isFinished, action, this, delayMs)
		)
		// isFinished is true only if a callback already ran before execute returned, and then
		// nothing is left to cancel.
		return if (isFinished.element) null else ScheduledTask(mutex, isCanceled, stoppable)
	}

	fun createThreadImplementation(thread: Thread): ThreadImplementation

	fun doInUiThread(action: Action): Cancelable?

	fun sleep(durationMs: Long)

	fun createMutex(): Mutex

	fun canBeStoppedHere()
}

// Writes a verbose message under the "ExecutorTask" tag while holding the logger's mutex
internal inline fun logExecutorTask(message: () -> String) {
	val logger = globalLogger
	val level = LogLevel.Verbose
	// message() is evaluated only when verbose logging is enabled, so the string is not built
	// otherwise.
	if (logger.isLogLevelEnabled(level)) {
		val text = message()
		val loggerMutex = (logger as Mutable).mutex
		loggerMutex.seize()
		try {
			logger.implementLog(level, "ExecutorTask", text)
		} finally {
			loggerMutex.release()
		}
	}
}
