/*
 * Builds a job callback from plain lambdas: an anonymous BaseJobCallbackWithFailureAndProgress
 * forwards each hook to the matching lambda. Progress counts as enabled unless another
 * isProgressEnabled predicate is passed.
 */
package ic.design.task.callback.failure.callback

fun <Output: Any?, Failure: Any?, Progress: Any?> JobCallbackWithFailureAndProgress(
	isProgressEnabled: () -> Boolean = { true },
	onProgress: (progress: Progress) -> Unit,
	onFinish: () -> Unit,
	onFailure: (failure: Failure) -> Unit,
	onSuccess: (output: Output) -> Unit
): JobCallbackWithFailureAndProgress<Output, Failure, Progress> {
	return object : BaseJobCallbackWithFailureAndProgress<Output, Failure, Progress>() {

		override fun isProgressEnabled() = isProgressEnabled()

		override fun onProgress(progress: Progress) = onProgress(progress)

		override fun onFinish() = onFinish()

		override fun onFailure(failure: Failure) = onFailure(failure)

		override fun onSuccess(output: Output) = onSuccess(output)

	}
}
