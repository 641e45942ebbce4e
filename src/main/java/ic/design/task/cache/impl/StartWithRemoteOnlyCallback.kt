/*
 * Used by startWithRemoteOnly between the source job and the caller's callback. Progress, failure
 * and success are forwarded unchanged, except that a successful output is first written to the
 * cache under cacheKey.
 */
package ic.design.task.cache.impl

import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.util.cache.Cache
import ic.util.load.LoadMode

/**
 * Caches the job's output and passes on all it reports.
 */
class StartWithRemoteOnlyCallback<Output, Failure, Progress, CacheKey>(
	private val callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>,
	private val cache: Cache<CacheKey, Output>,
	private val cacheKey: CacheKey,
	loadMode: LoadMode.RemoteOnly
) : BaseJobCallbackWithFailureAndProgress<Output, Failure, Progress>() {

	override fun isProgressEnabled() = true

	override fun onProgress(progress: Progress) = callback.notifyProgress(progress)

	override fun onFinish() {}

	override fun onFailure(failure: Failure) = callback.notifyFailure(failure)

	override fun onSuccess(output: Output) {
		// The output is written before it is forwarded, so the caller's success handler already
		// finds it cached.
		cache.set(cacheKey, output)
		callback.notifySuccess(output)
	}

}
