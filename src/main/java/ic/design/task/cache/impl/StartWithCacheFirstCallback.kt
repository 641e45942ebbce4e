package ic.design.task.cache.impl

import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized
import ic.struct.collection.ext.copy.copyToList
import ic.struct.list.List
import ic.util.cache.Cache

/**
 * Listens to the one load of a cache key: caches its output and hands it, or its failure, to every
 * callback that waits; progress goes to the callback of the call that started the load.
 */
class StartWithCacheFirstCallback<Output, Failure, Progress, CacheKey>(
	private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>,
	private val cache: Cache<CacheKey, Output>,
	private val cacheKey: CacheKey,
	private val cacheStatus: CacheStatus<Output, Failure, Progress>,
	private val mutex: Mutex
) : BaseJobCallbackWithFailureAndProgress<Output, Failure, Progress>() {

	override fun isProgressEnabled() = true

	override fun onProgress(progress: Progress) = callback.notifyProgress(progress)

	override fun onFinish() {}

	override fun onFailure(failure: Failure) = takeCallbacks().doForEach { it.notifyFailure(failure) }

	override fun onSuccess(output: Output) {
		cache.set(cacheKey, output)
		takeCallbacks().doForEach { it.notifySuccess(output) }
	}

	private fun takeCallbacks(): List<JobCallbackWithFailureAndProgress<Output, Failure, Progress>> = mutex.synchronized {
		cacheStatus.mutex.synchronized {
			cacheStatus.currentTask = null
			cacheStatus.callbacks.copyToList().also { cacheStatus.callbacks.empty() }
		}
	}

}
