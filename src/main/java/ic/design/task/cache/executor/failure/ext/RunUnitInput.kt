/*
 * Blocks the caller while a cache job with Unit input runs, and returns that job's output. It
 * wraps the cache, load mode and both executors with Unit as the input. It starts the job with a
 * callback that writes the final status into an AtomicReference, then polls until the status is no
 * longer InProgress. Success yields the output, and failure goes to onFailure, which throws
 * FailureException unless replaced.
 */
package ic.design.task.cache.executor.failure.ext

import ic.base.throwables.FailureException
import ic.base.throwables.InconsistentDataException
import ic.design.task.cache.executor.CacheExecutorJobInput
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.design.task.failure.progress.ext.RunWithoutProgressCallback
import ic.design.task.failure.progress.ext.TaskStatus
import ic.ifaces.executor.Executor
import ic.ifaces.executor.defaultCallbackExecutor
import ic.ifaces.executor.defaultTaskExecutor
import ic.parallel.funs.sleep
import ic.util.cache.Cache
import ic.util.cache.getCommonRamCache
import ic.util.load.LoadMode
import java.util.concurrent.atomic.AtomicReference

fun <Output, Failure> JobWithFailureAndProgress<CacheExecutorJobInput<Unit, Output>, Output, Failure, Unit>.run (

    executor: Executor = defaultTaskExecutor,
    callbackExecutor: Executor = defaultCallbackExecutor,

    cache: Cache<Unit, Output> = getCommonRamCache(),
    loadMode: LoadMode = LoadMode.CacheFirst.Default,

    onFailure: (failure: Failure) -> Output = { throw FailureException(it) }

): Output {

    // Unit stands in as the input because this job takes no argument.
    val jobInput = CacheExecutorJobInput(
        cache = cache,
        loadMode = loadMode,
        executor = executor,
        callbackExecutor = callbackExecutor,
        input = Unit
    )

    // Holding the status in an AtomicReference makes a value set on the callback's thread visible
    // to the polling thread.
    val finalTaskStatus = AtomicReference<TaskStatus<Output, Failure>>(TaskStatus.InProgress)

    start(
        input = jobInput,
        callback = RunWithoutProgressCallback(
            statusSetter = { finalTaskStatus.set(it) },
            memoryBarrierStatusGetter = {
                // For synchronization with memory barrier (memory fence)
                @Suppress("UNUSED_EXPRESSION")
                finalTaskStatus
            }
        )
    )

    // The caller waits here, sleeping 16 between checks, until statusSetter stores a
    // non-InProgress status.
    while (finalTaskStatus.get() is TaskStatus.InProgress) sleep(16)

    // Any status other than Success or Failure is treated as inconsistent and thrown as an error.
    return when (val status = finalTaskStatus.get()) {

        is TaskStatus.Success -> status.output

        is TaskStatus.Failure -> onFailure(status.failure)

        else -> throw InconsistentDataException.Error("finalTaskStatus: $status")

    }

}
