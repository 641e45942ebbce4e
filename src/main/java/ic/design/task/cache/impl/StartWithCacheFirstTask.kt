package ic.design.task.cache.impl

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized

/**
 * Stops one waiting callback from hearing of the load; the load itself goes on for the others.
 */
class StartWithCacheFirstTask<Output, Failure, Progress>(
	private val cacheStatus: CacheStatus<Output, Failure, Progress>,
	private val mutex: Mutex,
	private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
) : Task {

	override fun cancel() = mutex.synchronized {
		cacheStatus.mutex.synchronized {
			cacheStatus.callbacks.removeIfExists(callback)
		}
	}

}
