/*
 * Builds a cache-aware job from a plain job with failure by filling in the two abstract members of
 * the cache base class, with progress fixed to Unit.
 */
package ic.design.task.cache.failure

import ic.design.task.cache.CacheJobInput
import ic.design.task.cache.failure.progress.BaseCacheJobWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress

fun <Input : Any, Output : Any, Failure : Any> CacheJobWithFailure(
    sourceJob: JobWithFailureAndProgress<Input, Output, Failure, Unit>,
    getFailureByTimeout: () -> Failure
): JobWithFailureAndProgress<CacheJobInput<Input, Output>, Output, Failure, Unit> = object : BaseCacheJobWithFailureAndProgress<Input, Output, Failure, Unit>() {
    override val sourceJob get() = sourceJob
    // Calls getFailureByTimeout on each read, so every cache-only miss gets a freshly made
    // failure.
    override val failureByTimeout get() = getFailureByTimeout()
}
