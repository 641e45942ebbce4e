/*
 * Adapts an executor-based job into a cache-executor job by delegating failure mapping and the
 * actual work to the source job. The timeout failure comes from the supplied function.
 */
package ic.design.task.cache.executor.failure

import ic.design.task.cache.executor.CacheExecutorJobInput
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.executor.failure.BaseExecutorJobWithFailure
import ic.design.task.failure.progress.JobWithFailureAndProgress

fun <Input, Output, Failure> CacheJobWithFailure(

    sourceJob: JobWithFailureAndProgress<ExecutorJobInput<Input>, Output, Failure, Unit>,
    getFailureByTimeout: () -> Failure

): JobWithFailureAndProgress<CacheExecutorJobInput<Input, Output>, Output, Failure, Unit> {

    // The cast requires sourceJob to be a BaseExecutorJobWithFailure, and any other implementation
    // throws ClassCastException here.
    val baseJob =
        sourceJob as BaseExecutorJobWithFailure<Input, Output, Failure>

    return object : BaseCacheExecutorJobWithFailure<Input, Output, Failure>() {

        // The getter calls getFailureByTimeout on each access, so every read builds the failure
        // anew.
        override val failureByTimeout: Failure
            get() = getFailureByTimeout()

        override fun getFailure(throwable: Throwable) =
            baseJob.getFailure(throwable)

        override fun run(input: Input) =
            baseJob.run(input)

    }

}
