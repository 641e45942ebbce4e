/*
 * Handles the result of a remote-first job. On success, the output is stored in writeCache under
 * writeKey and then passed to successCallback. On failure, readCache is checked under readKey
 * within the load mode's expiry. A cached value is reported as success through fallbackCallback;
 * otherwise the original failure is reported. Progress goes to progressCallback.
 */
package ic.design.task.cache.impl

import ic.base.throwables.NotExistsException
import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.util.cache.Cache
import ic.util.load.LoadMode
import ic.util.time.duration.Duration

internal class StartWithRemoteFirstCallback<Output, Failure, Progress, CacheKey>(

	private val progressCallback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>,

	private val readCache: Cache<CacheKey, Output>,
	private val readKey: CacheKey,
	private val loadMode: LoadMode.RemoteFirst,

	private val fallbackCallback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>,

	private val writeCache: Cache<CacheKey, Output>,
	private val writeKey: CacheKey,

	private val successCallback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>

) : BaseJobCallbackWithFailureAndProgress<Output, Failure, Progress>() {


	override fun isProgressEnabled() = true


	override fun onProgress(progress: Progress) {
		progressCallback.notifyProgress(progress)
	}

	override fun onFailure(failure: Failure) {
		try {
			// When no entry is found, the remote failure, not the NotExistsException, is what
			// fallbackCallback receives.
			val cachedOutput = readCache.getOrThrow(
				readKey,
				Duration(loadMode.expireDurationMs)
			)
			fallbackCallback.notifySuccess(cachedOutput)
		} catch (ignore: NotExistsException) {
			fallbackCallback.notifyFailure(failure)
		}
	}

	override fun onFinish() {
	}

	override fun onSuccess(output: Output) {
		// Writing before notifying means a success handler that reads writeCache sees the new
		// output.
		writeCache.set(writeKey, output)
		successCallback.notifySuccess(output)
	}

}
