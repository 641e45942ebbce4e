package ic.design.task.cache.executor

import ic.ifaces.executor.Executor
import ic.util.cache.Cache
import ic.util.load.LoadMode

/**
 * The input of a cache executor job: the cache, how to use it, the executors, and the input, which
 * is also the cache key.
 */
class CacheExecutorJobInput<Input, Output>(
	val cache: Cache<Input, Output>,
	val loadMode: LoadMode,
	val executor: Executor,
	val callbackExecutor: Executor,
	val input: Input
)
