/*
 * Wraps a job that reports failures and progress so it can run on an executor. The source job runs
 * to completion on the worker thread. A reported failure escapes as a FailureException, and
 * getFailure turns it back into the failure value.
 */
package ic.design.task.executor.failure

import ic.base.throwables.FailureException
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.design.task.failure.progress.ext.run

inline fun <Input, Output, Failure : Any> ExecutorJobWithFailure (
    sourceJob: JobWithFailureAndProgress<Input, Output, Failure, Unit>
): JobWithFailureAndProgress<ExecutorJobInput<Input>, Output, Failure, Unit> {

    return object : BaseExecutorJobWithFailure<Input, Output, Failure>() {

        // Blocks until the source job finishes; a failure is thrown as FailureException
        @Throws(Throwable::class)
        override fun run (input: Input): Output {

            // Progress from the source job is dropped here, since this wrapper's Progress type is
            // Unit.
            return sourceJob.run(input, onFailure = { throw FailureException(it) }, onProgress = {})
        }

        override fun getFailure (throwable: Throwable): Failure {
            return if (throwable is FailureException) {
                @Suppress("unchecked_cast")
                throwable.failure as Failure
            } else {
                // A throwable that is not a FailureException was not reported through onFailure,
                // so it is rethrown instead of being mapped.
                throw throwable
            }
        }
    }
}
