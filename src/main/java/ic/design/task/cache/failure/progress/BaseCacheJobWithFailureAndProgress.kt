package ic.design.task.cache.failure.progress

import ic.base.throwables.NotExistsException
import ic.design.task.Task
import ic.design.task.cache.CacheJobInput
import ic.design.task.cache.impl.CacheStatus
import ic.design.task.cache.impl.startWithCacheFirst
import ic.design.task.cache.impl.startWithRemoteFirst
import ic.design.task.cache.impl.startWithRemoteOnly
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.util.load.LoadMode
import ic.util.time.duration.Duration

/**
 * Picks a load strategy from the LoadMode carried in each start's input.
 */
abstract class BaseCacheJobWithFailureAndProgress<
        Input : Any,
        Output : Any,
        Failure : Any,
        Progress : Any?
> : JobWithFailureAndProgress<
        CacheJobInput<Input, Output>,
        Output,
        Failure,
        Progress
> {

    protected abstract val sourceJob: JobWithFailureAndProgress<Input, Output, Failure, Progress>

    protected abstract val failureByTimeout: Failure

    // Kept for the life of this instance and shared by all starts, keyed by input. Only the
    // CacheFirst path receives it.
    private val cacheStatuses: EditableMap<Input, CacheStatus<Output, Failure, Progress>> = DefaultEditableMap()

    override fun start(
        input: CacheJobInput<Input, Output>,
        callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
    ): Task? {
        // Reads the abstract property once, so every branch uses the same job.
        val sourceJob = sourceJob
        val inputData = input.input
        val cache = input.cache
        val loadMode = input.loadMode

        return when (loadMode) {
            is LoadMode.CacheFirst -> {
                startWithCacheFirst(
                    job = sourceJob,
                    input = inputData,
                    callback = callback,
                    cache = cache,
                    cacheStatuses = cacheStatuses,
                    loadMode = loadMode,
                    cacheKey = inputData
                )
            }
            is LoadMode.RemoteFirst -> {
                startWithRemoteFirst(
                    sourceJob = sourceJob,
                    input = inputData,
                    callback = callback,
                    cache = cache,
                    loadMode = loadMode
                )
            }
            is LoadMode.RemoteOnly -> {
                startWithRemoteOnly(
                    sourceJob = sourceJob,
                    input = inputData,
                    callback = callback,
                    cache = cache,
                    loadMode = loadMode
                )
            }
            is LoadMode.CacheOnly -> {
                // CacheOnly never runs sourceJob. A value is reported only if the cache has one
                // for this input within expireDurationMs.
                val cachedValue = try {
                    cache.getOrThrow(
                        key = inputData,
                        expireDuration = Duration(loadMode.expireDurationMs)
                    )
                } catch (e: NotExistsException) {
                    // Nothing usable in the cache and no remote load allowed
                    callback.notifyFailure(failure = failureByTimeout)
                    // Leaves start at once, so notifySuccess is never called after the failure.
                    return null
                }
                callback.notifySuccess(value = cachedValue)
                // Both callbacks run synchronously on the caller's thread. No Task is returned
                // because nothing was started.
                null
            }
        }
    }

}
