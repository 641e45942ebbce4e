/*
 * Serves a job's output from a cache, runs the job, or does both, depending on the LoadMode branch
 * chosen. CacheOnly reads only the cache and never starts the job. RemoteFirst and RemoteOnly
 * always start the job, wrapping the caller's callback together with the cache and key. CacheFirst
 * keeps one CacheStatus per key in the shared cacheStatuses map, so concurrent callers with the
 * same key share one running job. The cache check and the job start happen together under that
 * status's mutex. The function returns null whenever it finished its work synchronously.
 */
package ic.design.task.cache

import ic.base.throwables.NotExistsException
import ic.design.task.Task
import ic.design.task.cache.impl.CacheStatus
import ic.design.task.cache.impl.StartWithCacheFirstCallback
import ic.design.task.cache.impl.StartWithCacheFirstTask
import ic.design.task.cache.impl.StartWithRemoteFirstCallback
import ic.design.task.cache.impl.StartWithRemoteOnlyCallback
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.struct.map.editable.EditableMap
import ic.util.cache.Cache
import ic.util.load.LoadMode
import ic.util.log.globalLogger
import ic.util.log.LogLevel
import ic.util.time.duration.Duration

fun <
        Input,
        Output,
        Failure,
        Progress,
        CacheKey
> CacheTask (

    job: JobWithFailureAndProgress<Input, Output, Failure, Progress>,
    input: Input,

    cache: Cache<CacheKey, Output>,
    cacheStatuses: EditableMap<CacheKey, CacheStatus<Output, Failure, Progress>>,
    cacheKey: CacheKey,
    loadMode: LoadMode,

    getFailureByTimeout: () -> Failure,

    callback: JobCallbackWithFailureAndProgress<in Output, in Failure, Progress>

): Task? {

    when (loadMode) {

        is LoadMode.CacheOnly -> {

            val output = try {
                // Only an entry younger than the mode's expiry counts, and an older or absent one
                // throws NotExistsException.
                cache.getOrThrow(cacheKey, Duration(loadMode.expireDurationMs))
            } catch (notExists: NotExistsException) {
                // A cache miss is reported as the failure built by getFailureByTimeout, and no job
                // is started.
                callback.notifyFailure(getFailureByTimeout())
                return null
            }

            callback.notifySuccess(output)

            return null

        }

        is LoadMode.CacheFirst -> {

            // This one mutex goes to both the job callback and the returned task, and its hashCode
            // tags the verbose start log line.
            val startWithCacheFirstCallbackMutex = Mutex()

            if (globalLogger.isLogLevelEnabled(LogLevel.Verbose)) {
                val message = "${startWithCacheFirstCallbackMutex.hashCode()} start"
                // The cast requires globalLogger to be Mutable; holding its mutex keeps this write
                // from interleaving with other writers.
                val loggerMutex = (globalLogger as Mutable).mutex
                loggerMutex.seize()
                try {
                    globalLogger.implementLog(LogLevel.Verbose, "StartWithCacheFirst", message)
                } finally {
                    loggerMutex.release()
                }
            }

            // This returns the existing status for the key, or creates, stores and returns a new
            // one, so later callers with the same key find it.
            val getOrCreateStatus = {
                cacheStatuses[cacheKey] ?: CacheStatus<Output, Failure, Progress>().also {
                    cacheStatuses[cacheKey] = it
                }
            }

            // Lookup and creation happen under the map's mutex, or the map's own lock when it has
            // no mutex
            val status = if (cacheStatuses is Mutable) {
                val statusesMutex = cacheStatuses.mutex
                statusesMutex.seize()
                try {
                    getOrCreateStatus()
                } finally {
                    statusesMutex.release()
                }
            } else {
                synchronized(cacheStatuses) { getOrCreateStatus() }
            }

            // The status mutex covers the cache re-check, the callback registration and the job
            // start. Without it, two callers could both see currentTask as null and start the job
            // twice.
            val statusMutex = status.mutex
            statusMutex.seize()
            try {

                try {

                    // On a hit, the caller is served at once and no task is returned, although the
                    // status entry stays in the map.
                    callback.notifySuccess(cache.getOrThrow(cacheKey, loadMode.expireDuration))

                    return null

                } catch (notExists: NotExistsException) {

                    // Every caller that misses is queued on the shared status, including those
                    // joining a job that is already running.
                    status.callbacks.add(callback)

                    // Only the first caller to miss starts the job. For example, if A and B miss
                    // on the same key, A starts the job and B only adds its callback.
                    if (status.currentTask == null) {

                        status.currentTask = job.start(
                            input = input,
                            callback = StartWithCacheFirstCallback(

                                callback = callback,

                                cache = cache,
                                cacheKey = cacheKey,
                                cacheStatus = status,
                                mutex = startWithCacheFirstCallbackMutex

                            )
                        )

                    }

                }

            } finally {
                statusMutex.release()
            }

            // On a miss, the caller gets a task bound to the shared status, the mutex and its own
            // callback, not the job's task itself.
            return StartWithCacheFirstTask(
                cacheStatus = status,
                mutex = startWithCacheFirstCallbackMutex,
                callback = callback
            )

        }

        is LoadMode.RemoteFirst -> {

            // The one callback serves as the progress, fallback and success target, and the one
            // cache and key serve for both reading and writing.
            return job.start(
                input = input,
                callback = StartWithRemoteFirstCallback(

                    progressCallback = callback,

                    readCache = cache,
                    readKey = cacheKey,
                    loadMode = loadMode,

                    fallbackCallback = callback,

                    writeCache = cache,
                    writeKey = cacheKey,

                    successCallback = callback

                )
            )

        }

        is LoadMode.RemoteOnly -> {

            // The job's own task is returned, with the callback wrapped alongside the cache, key
            // and load mode.
            return job.start(
                input = input,
                callback = StartWithRemoteOnlyCallback(

                    callback = callback,

                    cache = cache,
                    cacheKey = cacheKey,
                    loadMode = loadMode

                )
            )

        }

    }

}
