/*
 * Builds a progress-less callback from two lambdas, for callers that need no subclass.
 */
package ic.design.task.callback.failure.callback

import ic.design.task.callback.failure.BaseJobCallbackWithFailure

fun <Output, Failure> JobCallbackWithFailure(
	onFailure: (failure: Failure) -> Unit,
	onSuccess: (output: Output) -> Unit
): JobCallbackWithFailureAndProgress<Output, Failure, Unit> {
	return object : BaseJobCallbackWithFailure<Output, Failure>() {

		/**
		 * There is nothing to clean up, so both end paths go straight to the lambdas.
		 */
		override fun onFinish() {}

		override fun onFailure(failure: Failure) = onFailure(failure)

		override fun onSuccess(output: Output) = onSuccess(output)

	}
}
