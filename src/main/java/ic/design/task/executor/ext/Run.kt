package ic.design.task.executor.ext

import ic.base.throwables.FailureException
import ic.base.throwables.InconsistentDataException
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.executor.ExecutorJobInput
import ic.design.task.executor.failure.BaseExecutorJobWithFailure
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.design.task.failure.progress.ext.TaskStatus
import ic.ifaces.executor.DirectExecutor
import ic.parallel.funs.sleep
import kotlin.jvm.internal.Ref

/**
 * Runs the job, blocking the caller until it returns output. A failure is thrown instead of
 * returned.
 */
@Suppress("UNCHECKED_CAST")
fun <Input: Any?, Output: Any?, Failure: Any?> JobWithFailureAndProgress<
	ExecutorJobInput<Input>,
	Output,
	Failure,
	Unit
>.run(input: Input): Output {

	// Base executor jobs are run directly, skipping the callback and polling path.
	if (this is BaseExecutorJobWithFailure) {
		return run(input) as Output
	}

	val deferJobExecutor = DirectExecutor
	val otherExecutor    = DirectExecutor

	val jobInput = ExecutorJobInput<Input>(
		deferJobExecutor = deferJobExecutor,
		otherExecutor    = otherExecutor,
		value            = input
	)

	// Callbacks overwrite this. It starts as InProgress so the loop below waits.
	val ref = Ref.ObjectRef<TaskStatus<Output, Failure>>()
	ref.element = TaskStatus.InProgress

	start(
		input    = jobInput,
		callback = JobCallbackWithFailureAndProgress<Output, Failure, Unit>(
			onProgress = {},
			onFinish   = {},
			onFailure  = { failure -> ref.element = TaskStatus.Failure(failure) },
			onSuccess  = { output -> ref.element = TaskStatus.Success(output) }
		)
	)

	// Block until the job reports a final status
	while (ref.element is TaskStatus.InProgress) {
		// Polls every 16 ms. If neither onSuccess nor onFailure fires, this never returns.
		sleep(16)
	}

	val finalTaskStatus = ref.element as TaskStatus<Output, Failure>

	when (finalTaskStatus) {
		is TaskStatus.Success<Output, Failure> -> return finalTaskStatus.output

		is TaskStatus.Failure<Output, Failure> -> {
			val failure = finalTaskStatus.failure
			// The failure value reaches the caller wrapped in FailureException.
			throw FailureException(failure)
		}

		else -> throw InconsistentDataException.Error("finalTaskStatus: $finalTaskStatus")
	}
}
