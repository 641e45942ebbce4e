package ic.design.task.cache

import ic.util.cache.Cache
import ic.util.load.LoadMode

/**
 * The input of a cache job: the source job's input, which is also the cache key, the cache, and
 * how to use it.
 */
class CacheJobInput<Input, Output>(
	val input: Input,
	val cache: Cache<Input, Output>,
	val loadMode: LoadMode
)
