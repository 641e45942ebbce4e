/*
 * As a BaseJobCallbackWithFailure it drops progress, so only the end of the job reaches
 * statusSetter: a TaskStatus.Success wrapping the output, or a TaskStatus.Failure wrapping the
 * failure.
 */
package ic.design.task.failure.progress.ext

import ic.design.task.callback.failure.BaseJobCallbackWithFailure

/**
 * Hands the final status to statusSetter, then reads it back through memoryBarrierStatusGetter.
 */
class RunWithoutProgressCallback<Output, Failure>(
	private val statusSetter: (TaskStatus<Output, Failure>) -> Unit,
	private val memoryBarrierStatusGetter: () -> Unit
) : BaseJobCallbackWithFailure<Output, Failure>() {

	override fun onFinish() {}

	override fun onFailure(failure: Failure) {
		statusSetter(TaskStatus.Failure(failure))
		// This runs only after the status has been set.
		memoryBarrierStatusGetter()
	}

	override fun onSuccess(output: Output) {
		statusSetter(TaskStatus.Success(output))
		memoryBarrierStatusGetter()
	}

}
