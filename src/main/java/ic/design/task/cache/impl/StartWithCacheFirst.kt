/*
 * Serves a cache-first load: it returns the cached output if one is found for the key within the
 * expiry, and otherwise joins or starts one shared job per cache key. A global mutex guards the
 * cacheStatuses map so that concurrent callers with the same key get the same CacheStatus. Each
 * status's own mutex guards its callback list and current task. When the job ends, the callbacks
 * are copied and cleared under that mutex and notified after it is released. The returned Task
 * only detaches the caller's callback and leaves the shared job running.
 */
package ic.design.task.cache.impl

import ic.base.throwables.NotExistsException
import ic.design.task.Task
import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.collection.ext.copy.copyToList
import ic.struct.map.editable.EditableMap
import ic.util.cache.Cache
import ic.util.load.LoadMode
import ic.util.log.LogLevel
import ic.util.log.globalLogger

/**
 * The finally releases the mutex even when action throws or makes a non-local return, as the
 * return null in startWithCacheFirst does.
 */
private inline fun <R> Mutex.doWithMutex(action: () -> R): R {
	seize()
	try {
		return action()
	} finally {
		release()
	}
}

/**
 * The message is built only when verbose logging is enabled; the cast requires globalLogger to be
 * Mutable, and writes happen under its mutex.
 */
private inline fun logVerbose(message: () -> Any?) {
	val logger = globalLogger
	val level = LogLevel.Verbose
	if (logger.isLogLevelEnabled(level)) {
		val text = when (val value = message()) {
			is Throwable -> "\n" + (value.message?.let { "$it\n" } ?: "") + value.stackTraceToString()
			else -> value.toString()
		}
		(logger as Mutable).mutex.doWithMutex {
			logger.implementLog(level, "StartWithCacheFirst", text)
		}
	}
}

// Guards lookup and insertion in the cacheStatuses maps.
private val cacheStatusesMutex = Mutex()

fun <Input, Output, Failure, Progress, CacheKey> startWithCacheFirst(
	job: JobWithFailureAndProgress<Input, Output, Failure, Progress>,
	cache: Cache<CacheKey, Output>,
	cacheStatuses: EditableMap<CacheKey, CacheStatus<Output, Failure, Progress>>,
	input: Input,
	loadMode: LoadMode.CacheFirst,
	callback: JobCallbackWithFailureAndProgress<in Output, in Failure, Progress>,
	cacheKey: CacheKey
): Task? {

	// This mutex is never locked; its hashCode only tags the log lines of one call.
	val mutex = Mutex()

	logVerbose { "${mutex.hashCode()} start" }

	// Getting or creating under the global lock keeps a second CacheStatus from replacing the
	// first for the same key.
	val status = cacheStatusesMutex.doWithMutex {
		cacheStatuses[cacheKey] ?: CacheStatus<Output, Failure, Progress>().also {
			cacheStatuses[cacheKey] = it
		}
	}

	val statusMutex = (status as Mutable).mutex

	statusMutex.doWithMutex {

		try {
			// NotExistsException means there is no usable entry, so the caller joins the in-flight
			// job or starts one.
			val cachedOutput = cache.getOrThrow(cacheKey, loadMode.expireDuration)
			callback.notifySuccess(cachedOutput)
			// Served from cache, nothing to cancel
			return null
		} catch (ignore: NotExistsException) {
			status.callbacks.add(callback)
			// Only the first waiter starts the job; later callers just queue their callback.
			if (status.currentTask == null) {
				status.currentTask = job.start(
					input,
					object : BaseJobCallbackWithFailureAndProgress<Output, Failure, Progress>() {

						override fun isProgressEnabled() = true

						override fun onProgress(progress: Progress) {
							// Progress reaches only the callback of the caller that started the
							// job, not other waiters.
							callback.notifyProgress(progress)
						}

						override fun onFailure(failure: Failure) {
							logVerbose { "${mutex.hashCode()} onFailure" }
							// Clearing currentTask lets the next cache miss start a fresh job;
							// callbacks are notified after the lock is released.
							val callbacks = statusMutex.doWithMutex {
								status.currentTask = null
								val callbacks = status.callbacks.copyToList()
								status.callbacks.empty()
								callbacks
							}
							callbacks.doForEach {
								it.notifyFailure(failure)
							}
						}

						override fun onFinish() {
						}

						override fun onSuccess(output: Output) {
							logVerbose { "${mutex.hashCode()} onSuccess" }
							// The cache is written before the drain, so a caller that locks after
							// the drain finds the output in the cache.
							cache.set(cacheKey, output)
							val callbacks = statusMutex.doWithMutex {
								status.currentTask = null
								val callbacks = status.callbacks.copyToList()
								status.callbacks.empty()
								callbacks
							}
							callbacks.doForEach {
								it.notifySuccess(output)
							}
						}

					}
				)
			}
		}

	}

	return object : Task {

		/**
		 * Other waiters are still notified, and the cache is still written.
		 */
		override fun cancel() {
			logVerbose { "${mutex.hashCode()} cancel" }
			statusMutex.doWithMutex {
				status.callbacks.removeIfExists(callback)
			}
		}

	}

}
