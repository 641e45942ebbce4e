/*
 * Runs a computation on a task executor and delivers its progress, result or error through actions
 * posted to a callback executor. One Mutex guards the captured isCanceled and isFinished flags:
 * each delivery checks isCanceled while holding it, and cancel sets the flag under the same lock.
 * The run lambda gets a progress callback that forwards to onProgress, and on completion onFinish
 * runs before onSuccess or onThrown. Returns null if the work finished before execute returned,
 * otherwise a Task whose cancel suppresses later callbacks and asks the executor's Stoppable to
 * stop without blocking.
 */
package ic.design.task.executor.progress

import ic.base.throwables.NotNeededException
import ic.design.task.Task
import ic.design.task.callback.progress.BaseProgressCallback
import ic.design.task.callback.progress.ProgressCallback
import ic.ifaces.action.Action
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor
import ic.ifaces.mutable.Mutable
import ic.ifaces.stoppable.Stoppable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger

@Suppress("NAME_SHADOWING")
inline fun <Result : Any, Progress: Any> ExecutorTask(
	executor: Executor = defaultTaskExecutor,
	callbackExecutor: Executor = defaultCallbackExecutor,
	noinline run: (callback: ProgressCallback<Progress>) -> Result,
	noinline isProgressEnabled: () -> Boolean = { true },
	noinline onProgress: (progress: Progress) -> Unit,
	noinline onFinish: () -> Unit = {},
	noinline onThrown: (Throwable) -> Unit = { throw it },
	noinline onSuccess: (output: Result) -> Unit
): Task? {

	// Serializes callback delivery with cancel, so a delivery that gets the lock after cancel sees
	// isCanceled and does nothing.
	val mutex = Mutex()

	if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
		// Holding the logger's own mutex keeps each verbose line from interleaving with other
		// threads' log output.
		val loggerMutex = (globalLogger as Mutable).mutex
		loggerMutex.seize()
		try {
			globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} start")
		} finally {
			loggerMutex.release()
		}
	}

	// Both flags are captured by the closures below, so every callback and the returned Task share
	// the same state.
	var isCanceled = false
	var isFinished = false

	val callback: ProgressCallback<Progress>

	callback = object : BaseProgressCallback<Progress>() {

		override fun isProgressEnabled() = isProgressEnabled()

		override fun onProgress(progress: Progress) {
			callbackExecutor.execute(Action {

				mutex.seize()
				try {

					if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
						val loggerMutex = (globalLogger as Mutable).mutex
						loggerMutex.seize()
						try {
							globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} attemptOnProgressCallback")
						} finally {
							loggerMutex.release()
						}
					}

					// Progress that was queued before cancel but runs after it is dropped here.
					if (!isCanceled) {

						if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
							val loggerMutex = (globalLogger as Mutable).mutex
							loggerMutex.seize()
							try {
								globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} onProgressCallback")
							} finally {
								loggerMutex.release()
							}
						}

						onProgress(progress)
					}
				} finally {
					mutex.release()
				}

			})
		}

	}

	val executorStoppable: Stoppable? = executor.execute(Action {

		@Suppress("NAME_SHADOWING")
		val output = try {
			// Any Throwable from run is handed to onThrown on the callback executor, and the
			// default onThrown rethrows it there.
			run(callback)
		} catch (t: Throwable) {
			callbackExecutor.execute(Action {

				if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
					val loggerMutex = (globalLogger as Mutable).mutex
					loggerMutex.seize()
					try {
						globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} attemptOnThrownCallback")
					} finally {
						loggerMutex.release()
					}
				}

				mutex.seize()
				try {

					if (!isCanceled) {

						if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
							val loggerMutex = (globalLogger as Mutable).mutex
							loggerMutex.seize()
							try {
								globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} onThrownCallback")
							} finally {
								loggerMutex.release()
							}
						}

						// This is set before the user callbacks run, so if both executors run
						// inline the task already reads as finished when ExecutorTask returns.
						isFinished = true

						onFinish()
						onThrown(t)
					}

				} finally {
					mutex.release()
				}

			})
			// Leaving here skips the success path, so each run queues only one of onThrown or
			// onSuccess.
			return@Action
		}

		callbackExecutor.execute(Action {

			if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
				val loggerMutex = (globalLogger as Mutable).mutex
				loggerMutex.seize()
				try {
					globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} attemptOnSuccessCallback")
				} finally {
					loggerMutex.release()
				}
			}

			mutex.seize()
			try {

				if (!isCanceled) {

					if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
						val loggerMutex = (globalLogger as Mutable).mutex
						loggerMutex.seize()
						try {
							globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} onSuccessCallback")
						} finally {
							loggerMutex.release()
						}
					}

					isFinished = true

					onFinish()
					onSuccess(output)

				}

			} finally {
				mutex.release()
			}

		})

	})

	// If both executors ran everything inline, nothing is left to cancel, so no Task is returned.
	return if (isFinished) null else {

		object : Task {

			override fun cancel() {

				mutex.seize()
				try {

					if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
						val loggerMutex = (globalLogger as Mutable).mutex
						loggerMutex.seize()
						try {
							globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} attemptCancel")
						} finally {
							loggerMutex.release()
						}
					}

					if (!isCanceled) {

						if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
							val loggerMutex = (globalLogger as Mutable).mutex
							loggerMutex.seize()
							try {
								globalLogger.implementLog(LogLevel.Verbose, "ExecutorTask", "${mutex.hashCode()} cancel")
							} finally {
								loggerMutex.release()
							}
						}

						isCanceled = true

						// If execute returned no Stoppable, cancel only suppresses callbacks. A
						// stop reported as not needed is ignored.
						if (executorStoppable != null) {
							try {
								executorStoppable.stopNonBlockingOrThrowNotNeeded()
							} catch (_: NotNeededException) {}
						}

					}

				} finally {
					mutex.release()
				}

			}

		}

	}

}
