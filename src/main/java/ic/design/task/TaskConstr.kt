package ic.design.task

import ic.design.task.executor.ExecutorTask
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor

fun Task(cancel: () -> Unit) = object : Task {
    // invoke() calls the captured lambda, not this override; no state is kept, so each cancel()
    // runs it again.
    override fun cancel() = cancel.invoke()
}

/**
 * Executes [run] by [executor] and call [onSuccess], [onThrown] or [onFinish] with [callbackExecutor] when finish.
 * @return [Task] or null.
 */
@Suppress("FunctionName")
@Deprecated("Do not use ExecutorTask's")
inline fun <Result> Task(
    executor: Executor = defaultTaskExecutor,
    callbackExecutor: Executor = defaultCallbackExecutor,
    noinline run: () -> Result,
    noinline onFinish: () -> Unit = { },
    noinline onThrown: (Throwable) -> Unit = { throw it },
    noinline onSuccess: (Result) -> Unit
): Task? {
    // Callbacks are handed on as lambdas. The default onThrown rethrows the failure instead of
    // silently dropping it.
    return ExecutorTask(
        executor,
        callbackExecutor,
        run,
        onFinish,
        onThrown,
        onSuccess
    )
}
