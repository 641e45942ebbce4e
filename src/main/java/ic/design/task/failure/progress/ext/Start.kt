/*
 * Lets callers start a job with separate lambdas instead of a callback object. The lambdas are
 * bundled into one JobCallbackWithFailureAndProgress and passed to the job's own start, whose Task
 * is returned. By default progress reporting is enabled and onFinish does nothing.
 */
package ic.design.task.failure.progress.ext

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress

fun <Input, Output, Failure: Any, Progress: Any> JobWithFailureAndProgress<Input, Output, Failure, Progress>.start (
	input: Input,
	isProgressEnabled: () -> Boolean = { true },
	onProgress: (progress: Progress) -> Unit,
	onFinish: () -> Unit = {},
	onFailure: (failure: Failure) -> Unit,
	onSuccess: (output: Output) -> Unit
): Task? = start(
	input = input,
	callback = JobCallbackWithFailureAndProgress(
		isProgressEnabled = isProgressEnabled,
		onProgress = onProgress,
		onFinish = onFinish,
		onFailure = onFailure,
		onSuccess = onSuccess
	)
)
