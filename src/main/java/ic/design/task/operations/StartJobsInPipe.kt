/*
 * Runs two asynchronous jobs one after the other, feeding the first job's output into the second,
 * and returns one Task that can cancel whichever job is running. The function and both callbacks
 * share three things: a mutex, the task currently running and a cancel flag. Every read or write
 * of that state happens while the mutex is held. The user callbacks run only after the mutex is
 * released, and only when the pipe was not canceled. onFinish always runs just before onSuccess,
 * onFailure1 or onFailure2.
 */
package ic.design.task.operations

import ic.design.task.Task
import ic.design.task.callback.failure.callback.BaseJobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.parallel.mutex.Mutex

/**
 * The first job's output goes through getInput2 to become the second job's input, and exactly one
 * outcome callback reaches the caller.
 */
inline fun <
    FirstJobInput,
    FirstJobOutput,
    FirstJobFailure,
    SecondJobInput,
    SecondJobOutput,
    SecondJobFailure
> startJobsInPipe(
    input1: FirstJobInput,
    job1: JobWithFailureAndProgress<FirstJobInput, FirstJobOutput, FirstJobFailure, Unit>,
    crossinline onFailure1: (failure: FirstJobFailure) -> Unit,
    crossinline getInput2: (output: FirstJobOutput) -> SecondJobInput,
    job2: JobWithFailureAndProgress<SecondJobInput, SecondJobOutput, SecondJobFailure, Unit>,
    crossinline onFailure2: (failure: SecondJobFailure) -> Unit,
    crossinline onFinish: () -> Unit = {},
    crossinline onSuccess: (output: SecondJobOutput) -> Unit
): Task? {

    // Guards currentTask and isCanceled against the job callbacks and cancel(), which may run on
    // other threads.
    val jobExecutionMonitor = Mutex()
    var currentTask: Task? = null
    var isCanceled = false

    // The mutex stays held until the returned Task is built, so a callback that seizes it on
    // another thread waits until currentTask has been set.
    jobExecutionMonitor.seize()
    try {

        val firstTask = job1.start(
            input = input1,
            callback = object : BaseJobCallbackWithFailureAndProgress<FirstJobOutput, FirstJobFailure, Unit>()
            {
                override fun onSuccess(output: FirstJobOutput) {
                    jobExecutionMonitor.seize()
                    try {
                        if (!isCanceled) {
                            // The second job starts under the lock, so cancel() cannot run between
                            // the isCanceled check and this assignment and leave the new task
                            // uncanceled.
                            currentTask = job2.start(
                                input = getInput2(output),
                                callback = object :
                                    BaseJobCallbackWithFailureAndProgress<SecondJobOutput, SecondJobFailure, Unit>()
                                {
                                    override fun onSuccess(output: SecondJobOutput) {
                                        jobExecutionMonitor.seize()
                                        try {
                                            currentTask = null
                                            // The return still passes through finally, which
                                            // releases the mutex; a canceled pipe reports nothing.
                                            if (isCanceled) return
                                        } finally {
                                            jobExecutionMonitor.release()
                                        }
                                        // The user callbacks run outside the lock, so they can
                                        // safely call cancel() without waiting on the mutex.
                                        onFinish()
                                        onSuccess(output)
                                    }

                                    override fun onFailure(failure: SecondJobFailure) {
                                        jobExecutionMonitor.seize()
                                        try {
                                            currentTask = null
                                            if (isCanceled) return
                                        } finally {
                                            jobExecutionMonitor.release()
                                        }
                                        onFinish()
                                        onFailure2(failure)
                                    }

                                    // Progress is turned off, so the empty onProgress and onFinish
                                    // overrides below are never needed for reporting.
                                    override fun isProgressEnabled() = false

                                    override fun onFinish() {}

                                    override fun onProgress(progress: Unit) {}
                                }
                            )
                        }
                    } finally {
                        jobExecutionMonitor.release()
                    }
                }

                override fun onFailure(failure: FirstJobFailure) {
                    jobExecutionMonitor.seize()
                    try {
                        // The first job has ended, so there is nothing left for cancel() to stop.
                        currentTask = null
                        if (isCanceled) return
                    } finally {
                        jobExecutionMonitor.release()
                    }
                    onFinish()
                    onFailure1(failure)
                }

                override fun isProgressEnabled() = false

                override fun onFinish() {}

                override fun onProgress(progress: Unit) {}
            }
        )

        // A finished first job may already have replaced the current task with the second one
        if (firstTask != null) currentTask = firstTask

        // If job1.start returned null and no second task has been recorded, the caller gets null
        // and has nothing to cancel.
        if (currentTask == null) return null

        return object : Task {
            /**
             * Sets the flag before canceling, so a callback that arrives later sees isCanceled and
             * drops its result.
             */
            override fun cancel() {
                jobExecutionMonitor.seize()
                try {
                    isCanceled = true
                    currentTask?.cancel()
                    currentTask = null
                } finally {
                    jobExecutionMonitor.release()
                }
            }
        }

    } finally {
        jobExecutionMonitor.release()
    }
}


/**
 * Handles jobs whose first output, first failure and second input are all Unit by adapting them to
 * the general overload.
 */
inline fun <
    FirstJobInput,
    SecondJobOutput,
    SecondJobFailure
> startJobsInPipe(
    firstJobInput: FirstJobInput,
    firstJob: JobWithFailureAndProgress<FirstJobInput, Unit, Unit, Unit>,
    crossinline onFirstJobFailure: () -> Unit,
    secondJob: JobWithFailureAndProgress<Unit, SecondJobOutput, SecondJobFailure, Unit>,
    crossinline onSecondJobFailure: (SecondJobFailure) -> Unit,
    crossinline onFinish: () -> Unit = {},
    crossinline onSuccess: (SecondJobOutput) -> Unit
): Task? =
    startJobsInPipe(
        input1 = firstJobInput,
        job1 = firstJob,
        onFailure1 = { _: Unit ->
            onFirstJobFailure()
        },
        getInput2 = { _: Unit -> Unit },
        job2 = secondJob,
        onFailure2 = { failure: SecondJobFailure ->
            onSecondJobFailure(failure)
        },
        onFinish = {
            onFinish()
        },
        onSuccess = { output: SecondJobOutput ->
            onSuccess(output)
        }
    )
