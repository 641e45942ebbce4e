/*
 * Runs a cache job synchronously on the calling thread. It packs the input with the cache, load
 * mode and executors, then starts the job with a callback that records the final status in an
 * AtomicReference. The thread polls that reference until the status leaves InProgress. It then
 * returns the output or hands the failure to onFailure, which by default throws FailureException.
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

fun <
        Input,
        Output,
        Failure
> JobWithFailureAndProgress<CacheExecutorJobInput<Input, Output>, Output, Failure, Unit>.run (

    input: Input,

    executor: Executor = defaultTaskExecutor,
    callbackExecutor: Executor = defaultCallbackExecutor,

    cache: Cache<Input, Output> = getCommonRamCache(),
    loadMode: LoadMode = LoadMode.CacheFirst.Default,

    onFailure: (failure: Failure) -> Output = { throw FailureException(it) }
): Output {

    val jobInput = CacheExecutorJobInput(
        cache = cache,
        loadMode = loadMode,
        executor = executor,
        callbackExecutor = callbackExecutor,
        input = input
    )

    // The status starts as InProgress, and the job's callback replaces it through statusSetter,
    // possibly from another thread.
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

    // This loop blocks the calling thread, checking after each sleep(16), and never ends if the
    // callback never sets a final status.
    while (finalTaskStatus.get() is TaskStatus.InProgress) sleep(16)

    // The status is read once more into a local so that the branch and the value come from the
    // same read.
    return when (val status = finalTaskStatus.get()) {

        is TaskStatus.Success -> status.output

        is TaskStatus.Failure -> onFailure(status.failure)

        else -> throw InconsistentDataException.Error("finalTaskStatus: $status")

    }

}
