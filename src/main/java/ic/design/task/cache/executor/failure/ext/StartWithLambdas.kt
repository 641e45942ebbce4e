package ic.design.task.cache.executor.failure.ext

import ic.design.task.cache.executor.CacheExecutorJobInput
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.design.task.failure.progress.ext.start
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor
import ic.util.cache.Cache
import ic.util.cache.getCommonRamCache
import ic.util.load.LoadMode

/**
 * Bundles the cache, load mode, executors and input into one CacheExecutorJobInput. They are
 * passed by position, so their order must match that constructor. Defaults are the shared RAM
 * cache and cache-first loading.
 */
fun <Input, Output, Failure> JobWithFailureAndProgress<
        CacheExecutorJobInput<Input, Output>,
        Output, Failure, Unit
>.start(
    input: Input,
    executor: Executor = defaultTaskExecutor,
    callbackExecutor: Executor = defaultCallbackExecutor,
    cache: Cache<Input, Output> = getCommonRamCache(),
    loadMode: LoadMode = LoadMode.CacheFirst.Default,
    onFinish: () -> Unit = { },
    onFailure: (Failure) -> Unit,
    onSuccess: (Output) -> Unit
) = start(
    input = CacheExecutorJobInput(
        cache,
        loadMode,
        executor,
        callbackExecutor,
        input
    ),
    onFinish = onFinish,
    onFailure = onFailure,
    onSuccess = onSuccess
)
