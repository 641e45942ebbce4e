/*
 * Runs a job with failure and progress and blocks the calling thread until it finishes. The job is
 * started through the lambda-based start extension. Its success or failure callback records the
 * outcome in an AtomicReference, which this thread polls until the value leaves InProgress.
 */
package ic.design.task.failure.progress.ext

import ic.base.throwables.InconsistentDataException
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.parallel.funs.sleep
import java.util.concurrent.atomic.AtomicReference

inline fun <Input, Output, Failure: Any, Progress: Any> JobWithFailureAndProgress<Input, Output, Failure, Progress>.run (
	input: Input,
	onFailure: (failure: Failure) -> Output,
	noinline isProgressEnabled: () -> Boolean = { true },
	noinline onProgress: (progress: Progress) -> Unit
): Output {

	// The AtomicReference lets the job's callbacks set the outcome from another thread while the
	// polling loop reads it here.
	val finalTaskStatus = AtomicReference<TaskStatus<Output, Failure>>(TaskStatus.InProgress)

	start(
		input = input,
		isProgressEnabled = isProgressEnabled,
		onProgress = onProgress,
		onFailure = { failure ->
			finalTaskStatus.set(TaskStatus.Failure(failure))
		},
		onSuccess = { output ->
			finalTaskStatus.set(TaskStatus.Success(output))
		}
	)

	// Blocks until the job reports success or failure
	while (finalTaskStatus.get() is TaskStatus.InProgress) {
		// The loop polls instead of waiting on a signal, so the caller stays blocked in steps of
		// 16 for as long as the job runs.
		sleep(
			16
		)
	}

	// A success is returned as is, and a failure becomes an Output through onFailure on the
	// caller's thread. The else branch catches any status that is neither of these.
	return when (val finalTaskStatus0 = finalTaskStatus.get()) {
		is TaskStatus.Success -> finalTaskStatus0.output as Output
		is TaskStatus.Failure -> onFailure(finalTaskStatus0.failure as Failure)
		else -> throw InconsistentDataException.Error(
			"finalTaskStatus: $finalTaskStatus0"
		)
	}

}
