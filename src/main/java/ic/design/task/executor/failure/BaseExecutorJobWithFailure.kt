package ic.design.task.executor.failure

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.callback.progress.ProgressCallback
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.executor.failure.progress.BaseExecutorJobWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress

/**
 * An executor job without progress: run is its work, getFailure turns what run threw into its
 * failure.
 */
abstract class BaseExecutorJobWithFailure<Input, out Output, Failure>
	: JobWithFailureAndProgress<ExecutorJobInput<Input>, Output, Failure, Unit>
{

	@Throws(Throwable::class)
	abstract fun run(input: Input): Output

	abstract fun getFailure(throwable: Throwable): Failure

	override fun start(
		input: ExecutorJobInput<Input>,
		callback: JobCallbackWithFailureAndProgress<Output, Failure, Unit>
	): Task? {
		val job = this
		return object : BaseExecutorJobWithFailureAndProgress<Input, Output, Failure, Unit>() {
			override fun run(input: Input, progressCallback: ProgressCallback<Unit>) = job.run(input)
			override fun getFailure(throwable: Throwable) = job.getFailure(throwable)
		}.start(input, callback)
	}

}
