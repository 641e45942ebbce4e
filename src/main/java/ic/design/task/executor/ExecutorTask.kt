/*
 * Starts a job on an executor and returns a handle for it, or null when the task already counts as
 * finished by the time `execute` returns. Both overloads follow the same path. They create one
 * mutex and two shared flags, cancellation and completion. They pass these to a progress callback
 * and to an action object, submit that action, then give the same mutex and cancellation flag to
 * the returned handle. Callers must treat a null result as "nothing left to cancel".
 */
package ic.design.task.executor

import ic.design.task.Task
import ic.design.task.callback.progress.ProgressCallback
import ic.design.task.executor.progress.ExecutorTaskHandle
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger

/**
 * Overload for jobs that produce no value. By default `onThrown` rethrows, so a failure surfaces
 * on whichever executor delivers it.
 */
fun ExecutorTask (
	executor: Executor = defaultTaskExecutor,
	callbackExecutor: Executor = defaultCallbackExecutor,
	run: () -> Unit,
	onFinish: () -> Unit = {},
	onThrown: (Throwable) -> Unit = { throw it },
	onSuccess: () -> Unit,
): Task? {

	// A single mutex shared by the callbacks and the handle. Its hash code tags every log line, so
	// the start, attempt and callback entries of one task can be matched.
	val mutex = Mutex()

	val logger = globalLogger
	if (logger.isLogLevelEnabled(LogLevel.Verbose)) {
		// With Verbose enabled, this cast requires the global logger to implement `Mutable`.
		// Holding its mutex keeps this line from interleaving with other log writes.
		val logMutex = (logger as Mutable).mutex
		logMutex.seize()
		try {
			logger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " start")
		} finally {
			logMutex.release()
		}
	}

	// `BooleanRef` boxes the flags so the action, the callbacks and the handle all read and write
	// the same value. Both start false.
	var isCanceled = kotlin.jvm.internal.Ref.BooleanRef()
	var isFinished = kotlin.jvm.internal.Ref.BooleanRef()

	val progressCallback: ProgressCallback<Any?> = ExecutorTaskProgressCallback (
		callbackExecutor = callbackExecutor,
		mutex = mutex,
		isCanceled = isCanceled
	)

	val action = ExecutorTaskNoResultAction (
		progress = progressCallback,
		callbackExecutor = callbackExecutor,
		mutex = mutex,
		isCanceled = isCanceled,
		isFinished = isFinished,
		onFinish = onFinish,
		onThrown = onThrown,
		onSuccess = onSuccess,
		run = run
	)

	// The returned `stoppable` is only kept inside the handle. The completion flag is read
	// immediately afterwards, so an executor that ran the action inline can yield null here.
	val stoppable = executor.execute(action)

	// Nothing to return when the task has already finished
	return if (isFinished.element) null
	else ExecutorTaskHandle (
		mutex = mutex,
		isCanceled = isCanceled,
		stoppableTask = stoppable
	)
}


/**
 * Overload for jobs that return a value, which is forwarded to `onSuccess`. Apart from that it
 * matches the no-result version step for step.
 */
fun<Result>  ExecutorTask (
	executor: Executor = defaultTaskExecutor,
	callbackExecutor: Executor = defaultCallbackExecutor,
	run: () -> Result,
	onFinish: () -> Unit = {},
	onThrown: (Throwable) -> Unit = { throw it },
	onSuccess: (Result) -> Unit,
): Task? {

	val mutex = Mutex()

	val logger = globalLogger
	if (logger.isLogLevelEnabled(LogLevel.Verbose)) {
		val logMutex = (logger as Mutable).mutex
		logMutex.seize()
		try {
			logger.implementLog(LogLevel.Verbose, "ExecutorTask", mutex.hashCode().toString() + " start")
		} finally {
			logMutex.release()
		}
	}

	var isCanceled = kotlin.jvm.internal.Ref.BooleanRef()
	var isFinished = kotlin.jvm.internal.Ref.BooleanRef()

	val progressCallback: ProgressCallback<Any?> = ExecutorTaskProgressCallback (
		callbackExecutor = callbackExecutor,
		mutex = mutex,
		isCanceled = isCanceled
	)

	val action = ExecutorTaskAction (
		progress = progressCallback,
		callbackExecutor = callbackExecutor,
		mutex = mutex,
		isCanceled = isCanceled,
		isFinished = isFinished,
		onFinish = onFinish,
		onThrown = onThrown,
		onSuccess = onSuccess,
		run = run
	)

	// Same submission and null-on-finished rule as the no-result overload.
	val stoppable = executor.execute(action)

	// Nothing to return when the task has already finished
	return if (isFinished.element) null
	else ExecutorTaskHandle(
		mutex = mutex,
		isCanceled = isCanceled,
		stoppableTask = stoppable
	)
}
