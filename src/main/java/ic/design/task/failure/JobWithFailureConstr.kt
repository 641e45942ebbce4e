/*
 * Builds a JobWithFailureAndProgress with Unit progress from one lambda, so callers can define a
 * job without writing a class.
 */
package ic.design.task.failure

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress

inline fun <Input, Output, Failure: Any> JobWithFailure (
	crossinline start: (
		input: Input,
		callback: JobCallbackWithFailureAndProgress<Output, Failure, Unit>
	) -> Task
): JobWithFailureAndProgress<Input, Output, Failure, Unit> = object : JobWithFailureAndProgress<Input, Output, Failure, Unit> {

	// The call goes to the crossinline start parameter, not back to this member, and returns that
	// lambda's Task unchanged.
	override fun start (
		input: Input,
		callback: JobCallbackWithFailureAndProgress<Output, Failure, Unit>
	): Task = start(
		input,
		callback
	)

}
