/*
 * Runs two source jobs in parallel on inputs derived from one input and reports a single result to
 * the caller's callback. Subclasses supply the two jobs, the two input mappings, the two failure
 * mappings and the output combiner. Both jobs' callbacks share local state guarded by one mutex:
 * the running tasks, the success flags, the outputs and a failed flag. The first failure cancels
 * the other task and is reported once. Success is reported when the second of the two successes
 * arrives, by combining both outputs.
 */
package ic.design.task.parallel2

import ic.design.task.Task
import ic.design.task.callback.failure.BaseJobCallbackWithFailure
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized

abstract class ParallelJob2WithFailure<
	Input : Any, Output : Any, Failure : Any,

	Input1 : Any, Input2 : Any,
	Output1 : Any, Output2 : Any,
	Failure1 : Any, Failure2 : Any
> : JobWithFailureAndProgress<
	Input, Output, Failure, Unit
> {

	//******************************************************************************************************************
	// Abstract
	//******************************************************************************************************************

	protected abstract fun getSourceJob1() : JobWithFailureAndProgress<Input1, Output1, Failure1, Unit>
	protected abstract fun inputToInput1(input: Input) : Input1
	protected abstract fun failure1ToFailure(failure1: Failure1) : Failure

	protected abstract fun getSourceJob2() : JobWithFailureAndProgress<Input2, Output2, Failure2, Unit>
	protected abstract fun inputToInput2(input: Input) : Input2
	protected abstract fun failure2ToFailure(failure2: Failure2) : Failure

	protected abstract fun outputsToOutput(output1: Output1, output2: Output2) : Output

	//******************************************************************************************************************
	// Start
	//******************************************************************************************************************

	override fun start(
		input: Input,
		callback: JobCallbackWithFailureAndProgress<Output, Failure, Unit>
	): Task? {
		val sourceJob1 = getSourceJob1()
		val sourceJob2 = getSourceJob2()
		val input1 = inputToInput1(input)
		val input2 = inputToInput2(input)
		val mutex = Mutex()
		var task1 : Task? = null
		var task2 : Task? = null
		var isTask1Success = false
		var isTask2Success = false
		var output1 : Output1? = null
		var output2 : Output2? = null
		// Set by whichever job fails first. The flag lets only that first failure reach the
		// caller, and any later failure from the other job is dropped.
		var isFailed = false
		mutex.synchronized {
			task1 = sourceJob1.start(
				input = input1,
				callback = object : BaseJobCallbackWithFailure<Output1, Failure1>() {
					override fun onFailure(failure: Failure1) {
						val isFirstFailure = mutex.synchronized {
							task1 = null
							task2?.cancel()
							task2 = null
							val isFirst = !isFailed
							isFailed = true
							isFirst
						}
						if (isFirstFailure) callback.notifyFailure(failure1ToFailure(failure))
					}

					override fun onSuccess(output: Output1) {
						// Each success stores its output and reads the other job's flag under the
						// lock. If both jobs succeed, exactly one of the two success callbacks
						// sees both flags true and reports.
						val isBothSuccess = mutex.synchronized {
							task1 = null
							isTask1Success = true
							output1 = output
							isTask2Success
						}
						// Outputs are combined outside the lock
						if (isBothSuccess) {
							// Both outputs are non-null here, because each success flag is set in
							// the same locked block as its output.
							@Suppress("UNCHECKED_CAST")
							callback.notifySuccess(
								outputsToOutput(output1 as Output1, output2 as Output2)
							)
						}
					}

					override fun onFinish() {}
				}
			)
			task2 = sourceJob2.start(
				input = input2,
				callback = object : BaseJobCallbackWithFailure<Output2, Failure2>() {
					override fun onFailure(failure: Failure2) {
						val isFirstFailure = mutex.synchronized {
							task2 = null
							task1?.cancel()
							task1 = null
							val isFirst = !isFailed
							isFailed = true
							isFirst
						}
						if (isFirstFailure) callback.notifyFailure(failure2ToFailure(failure))
					}

					override fun onSuccess(output: Output2) {
						val isBothSuccess = mutex.synchronized {
							task2 = null
							isTask2Success = true
							output2 = output
							isTask1Success
						}
						// Outputs are combined outside the lock
						if (isBothSuccess) {
							@Suppress("UNCHECKED_CAST")
							callback.notifySuccess(
								outputsToOutput(output1 as Output1, output2 as Output2)
							)
						}
					}

					override fun onFinish() {}
				}
			)
		}

		// Null is returned when both task references are already cleared, for example when both
		// jobs finished during start or returned no task. Otherwise the returned Task cancels
		// whichever source tasks are still held.
		@Suppress("Duplicates")
		return if (task1 == null && task2 == null) null
		else object : Task {
			override fun cancel() {
				mutex.synchronized {
					task2?.cancel()
					task2 = null
					task1?.cancel()
					task1 = null
				}
			}

			/**
			 * The job counts as running while either source task is still held, because each
			 * callback clears its own reference on success or failure.
			 */
			override val isRunning get() = mutex.synchronized {
				task2 != null || task1 != null
			}
		}
	}
}
