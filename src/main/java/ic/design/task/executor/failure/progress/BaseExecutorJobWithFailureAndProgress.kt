package ic.design.task.executor.failure.progress

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.callback.progress.ProgressCallback
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.executor.progress.ExecutorTaskHandle
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.util.log.LogLevel
import ic.util.log.globalLogger
import kotlin.jvm.internal.Ref

abstract class BaseExecutorJobWithFailureAndProgress<Input, Output, Failure, Progress> :
    JobWithFailureAndProgress<ExecutorJobInput<Input>, Output, Failure, Progress> {


    /**
     * Runs on the executor with the unwrapped input.
     */
    @Throws(Throwable::class)
    abstract fun run (input: Input, progressCallback: ProgressCallback<Progress>): Output


    /**
     * Converts whatever run threw into a Failure. It may itself throw instead.
     */
    abstract fun getFailure (throwable: Throwable): Failure


    override fun start (
        input: ExecutorJobInput<Input>,
        callback: JobCallbackWithFailureAndProgress<Output, Failure, Progress>
    ): Task? {

        input.run {

            // One mutex is shared by the action, the progress callback and the returned handle, so
            // cancellation and every notification are serialized.
            val taskMutex = Mutex()
                .also { it.log { append("start") } }
            // Shared mutable flags, so every party sees the same cancel and finish state.
            val isCanceled = Ref.BooleanRef()
            val isFinished = Ref.BooleanRef()

            val progressCallback = ExecutorTaskProgressCallback(
                callbackExecutor = callbackExecutor,
                mutex = taskMutex,
                isCanceled = isCanceled,
                callback = callback
            )

            val stoppableTask = executor.execute(
                action = ExecutorTaskAction(
                    progressCallback = progressCallback,
                    callbackExecutor = callbackExecutor,
                    mutex = taskMutex,
                    isCanceled = isCanceled,
                    isFinished = isFinished,
                    job = this@BaseExecutorJobWithFailureAndProgress,
                    input = input,
                    callback = callback
                )
            )

            // If the action already finished before execute returned (for example, it ran inline),
            // there is nothing left to cancel, so no handle is returned.
            return if (isFinished.element) null else {
                ExecutorTaskHandle(
                    mutex = taskMutex,
                    isCanceled = isCanceled,
                    stoppableTask = stoppableTask
                )
            }
        }
    }
}

// Writes a verbose "ExecutorTask" log entry prefixed with this mutex's hash code
internal inline fun Mutex.log (buildMessage: StringBuilder.() -> Unit) {
    val logger = globalLogger
    val level: LogLevel = LogLevel.Verbose
    // Skips building the message entirely when verbose logging is off.
    if (!logger.isLogLevelEnabled(level)) return
    val message = StringBuilder().apply {
        append(this@log.hashCode())
        append(' ')
        buildMessage()
    }.toString()
    // Holds the logger's own mutex so concurrent entries don't interleave. The cast throws if
    // globalLogger is not Mutable.
    val loggerMutex = (logger as Mutable).mutex
    loggerMutex.seize()
    try {
        logger.implementLog(level, "ExecutorTask", message)
    } finally {
        loggerMutex.release()
    }
}
