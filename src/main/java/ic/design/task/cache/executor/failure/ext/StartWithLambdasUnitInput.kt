/*
 * Lets jobs whose input type is Unit be started with only executors, cache, load mode and
 * callbacks, by forwarding to the lambda-based start overload with Unit as the input.
 */
package ic.design.task.cache.executor.failure.ext

import ic.design.task.cache.executor.CacheExecutorJobInput
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor
import ic.util.cache.Cache
import ic.util.cache.getCommonRamCache
import ic.util.load.LoadMode

/**
 * Every argument is passed on unchanged by name; only input is fixed to Unit, so the value handed
 * to the cache is always Unit.
 */
fun <Output, Failure> JobWithFailureAndProgress<
        CacheExecutorJobInput<Unit, Output>,
        Output, Failure, Unit
>.start(
    executor: Executor = defaultTaskExecutor,
    callbackExecutor: Executor = defaultCallbackExecutor,
    cache: Cache<Unit, Output> = getCommonRamCache(),
    loadMode: LoadMode = LoadMode.CacheFirst.Default,
    onFinish: () -> Unit = { },
    onFailure: (Failure) -> Unit,
    onSuccess: (Output) -> Unit
) = start(
    input = Unit,
    executor = executor,
    callbackExecutor = callbackExecutor,
    cache = cache,
    loadMode = loadMode,
    onFinish = onFinish,
    onFailure = onFailure,
    onSuccess = onSuccess
)
