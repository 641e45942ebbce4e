/*
 * Synchronous run for jobs whose Progress can only be Nothing?, so no real progress values exist.
 * It builds the callback by hand with progress disabled and an empty onFinish. It then polls an
 * AtomicReference until the job reports success or failure. By default a failure is thrown as a
 * FailureException.
 */
package ic.design.task.failure.progress.ext

import ic.base.throwables.FailureException
import ic.base.throwables.InconsistentDataException
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.parallel.funs.sleep
import java.util.concurrent.atomic.AtomicReference

inline fun <Input, Output, Failure: Any, Progress: Nothing?> JobWithFailureAndProgress<Input, Output, Failure, Progress>.run (
	input: Input,
	onFailure: (failure: Failure) -> Output = { failure ->
		throw FailureException(
			failure = failure
		)
	}
): Output {

	// It starts as InProgress, and only the onFailure or onSuccess callback below replaces that
	// value, which ends the wait.
	val finalTaskStatus = AtomicReference<TaskStatus<Output, Failure>>(TaskStatus.InProgress)

	start(
		input = input,
		callback = JobCallbackWithFailureAndProgress(
			isProgressEnabled = { false },
			onProgress = {},
			onFinish = {},
			onFailure = { failure ->
				finalTaskStatus.set(TaskStatus.Failure(failure))
			},
			onSuccess = { output ->
				finalTaskStatus.set(TaskStatus.Success(output))
			}
		)
	)

	// Blocks until the job reports success or failure
	while (finalTaskStatus.get() is TaskStatus.InProgress) {
		// Every 16 it checks the reference again, so a job that never calls back keeps the caller
		// blocked.
		sleep(
			16
		)
	}

	// It casts the generic status fields back to Output and Failure. A failure goes through
	// onFailure, which by default throws.
	return when (val finalTaskStatus0 = finalTaskStatus.get()) {
		is TaskStatus.Success -> finalTaskStatus0.output as Output
		is TaskStatus.Failure -> onFailure(finalTaskStatus0.failure as Failure)
		else -> throw InconsistentDataException.Error(
			"finalTaskStatus: $finalTaskStatus0"
		)
	}

}
