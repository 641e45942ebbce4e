/*
 * Runs two asynchronous tasks side by side and merges their outcomes: onSuccess gets both outputs
 * once both succeed, or the matching failure callback runs as soon as either fails, with onFinish
 * called just before either. Three overloads share one body: one takes start functions with
 * separate failure types, one starts two jobs with their inputs, and one takes start functions
 * with a single shared failure type. In each, one mutex guards the local task references, flags
 * and outputs, which the start code, the callbacks and the returned task's cancel all share.
 */
package ic.design.task.funs

import ic.design.task.Task
import ic.design.task.callback.failure.callback.JobCallbackWithFailure
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.parallel.mutex.Mutex


fun <Output1, Output2, Failure1, Failure2> startInParallel(
	startTask1:             (
		JobCallbackWithFailureAndProgress<Output1, Failure1, Unit>
	)
	-> Task,
	startTask2:             (
		JobCallbackWithFailureAndProgress<Output2, Failure2, Unit>
	)
	-> Task,
	onFinish:               () -> Unit,
	onFailure1:             (failure: Failure1) -> Unit,
	onFailure2:             (failure: Failure2) -> Unit,
	onSuccess:              (
		output1: Output1,
		output2: Output2
	)
	-> Unit
) : Task? {

	// Held across both starts and taken by every callback and by cancel, so updates to the shared
	// locals below happen one at a time.
	val mutex = Mutex()

	var task1 : Task? = null
	var task2 : Task? = null

	// Set by each success callback; whichever success arrives while the other flag is already true
	// delivers both outputs.
	var isFirstFinished = false
	var isSecondFinished = false

	// Set only by the first failure; later failures see it and return at once, so the failure path
	// runs onFinish and a failure callback at most once.
	var isFinished = false

	// Nullable holders because an output exists only after its success callback; they are cast
	// back to the type parameter rather than checked with !!, since Output1 or Output2 may
	// themselves be nullable types.
	var output1 : Output1? = null
	var output2 : Output2? = null

	mutex.seize()
	try {
		task1 = startTask1(
			JobCallbackWithFailure(
				onFailure = { failure ->
					mutex.seize()
					try {
						if (isFinished) return@JobCallbackWithFailure
						isFinished = true
						task1 = null
						// The first failure cancels the sibling and clears both references, so the
						// returned task's cancel has nothing left to cancel.
						task2?.cancel()
						task2 = null
						onFinish()
						onFailure1(failure)
					} finally {
						mutex.release()
					}
				},
				onSuccess = { output ->
					mutex.seize()
					try {
						// Example: if task 2 succeeded earlier, isSecondFinished is true here, so
						// this call runs onFinish then onSuccess with both stored outputs;
						// otherwise this output waits for task 2.
						output1 = output
						task1 = null
						isFirstFinished = true
						// Both outputs are ready only when the other task has finished too
						if (isSecondFinished) {
							onFinish()
							@Suppress("UNCHECKED_CAST")
							onSuccess(output1 as Output1, output2 as Output2)
						}
					} finally {
						mutex.release()
					}
				}
			)
		)
		// True only if task 1's failure callback already ran during startTask1; task 2 is then
		// never started and null is returned, while the finally block still releases the mutex.
		if (isFinished) return null
		task2 = startTask2(
			JobCallbackWithFailure(
				onFailure = { failure ->
					mutex.seize()
					try {
						if (isFinished) return@JobCallbackWithFailure
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						onFinish()
						onFailure2(failure)
					} finally {
						mutex.release()
					}
				},
				onSuccess = { output ->
					mutex.seize()
					try {
						// Mirrors task 1's success path: whichever of the two success callbacks
						// runs second delivers onSuccess.
						output2 = output
						task2 = null
						isSecondFinished = true
						if (isFirstFinished) {
							onFinish()
							@Suppress("UNCHECKED_CAST")
							onSuccess(output1 as Output1, output2 as Output2)
						}
					} finally {
						mutex.release()
					}
				}
			)
		)
	} finally {
		mutex.release()
	}

	// Null when callbacks have already cleared both references, after both succeeded or after a
	// failure; otherwise a wrapper that cancels whichever tasks are still held.
	return if (task1 == null && task2 == null) null
		else {
			object : Task {
				override fun cancel() {
					// Taking the mutex keeps cancel from interleaving with a callback that is
					// clearing or cancelling the same references.
					mutex.seize()
					try {
						task1?.cancel()
						task2?.cancel()
					} finally {
						mutex.release()
					}
				}
			}
		}

}

/**
 * Same merging as the first overload, but each task is started by calling start on its job with
 * its own input.
 */
fun <Input1, Input2, Output1, Output2, Failure1, Failure2> startInParallel(
	job1 : JobWithFailureAndProgress<Input1, Output1, Failure1, Unit>,
	job2 : JobWithFailureAndProgress<Input2, Output2, Failure2, Unit>,
	input1 : Input1,
	input2 : Input2,
	onFinish:   () -> Unit,
	onFailure1: (failure: Failure1) -> Unit,
	onFailure2: (failure: Failure2) -> Unit,
	onSuccess : (
		output1: Output1,
		output2: Output2
	)
	-> Unit
) : Task? {

	val mutex = Mutex()

	var task1 : Task? = null
	var task2 : Task? = null

	var isFirstFinished = false
	var isSecondFinished = false

	var isFinished = false

	var output1 : Output1? = null
	var output2 : Output2? = null

	mutex.seize()
	try {
		task1 = job1.start(
			input1,
			JobCallbackWithFailure(
				onFailure = { failure ->
					mutex.seize()
					try {
						if (isFinished) return@JobCallbackWithFailure
						isFinished = true
						task1 = null
						task2?.cancel()
						task2 = null
						onFinish()
						onFailure1(failure)
					} finally {
						mutex.release()
					}
				},
				onSuccess = { output ->
					mutex.seize()
					try {
						output1 = output
						task1 = null
						isFirstFinished = true
						// Both outputs are ready only when the other task has finished too
						if (isSecondFinished) {
							onFinish()
							@Suppress("UNCHECKED_CAST")
							onSuccess(output1 as Output1, output2 as Output2)
						}
					} finally {
						mutex.release()
					}
				}
			)
		)
		if (isFinished) return null
		task2 = job2.start(
			input2,
			JobCallbackWithFailure(
				onFailure = { failure ->
					mutex.seize()
					try {
						if (isFinished) return@JobCallbackWithFailure
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						onFinish()
						onFailure2(failure)
					} finally {
						mutex.release()
					}
				},
				onSuccess = { output ->
					mutex.seize()
					try {
						output2 = output
						task2 = null
						isSecondFinished = true
						if (isFirstFinished) {
							onFinish()
							@Suppress("UNCHECKED_CAST")
							onSuccess(output1 as Output1, output2 as Output2)
						}
					} finally {
						mutex.release()
					}
				}
			)
		)
	} finally {
		mutex.release()
	}

	return if (task1 == null && task2 == null) null
		else {
			object : Task {
				override fun cancel() {
					mutex.seize()
					try {
						task1?.cancel()
						task2?.cancel()
					} finally {
						mutex.release()
					}
				}
			}
		}

}

/**
 * Same merging for two tasks that share one failure type, reported through a single onFailure for
 * whichever task fails first.
 */
fun <Output1, Output2, Failure> startInParallel(
	startTask1:             (
		JobCallbackWithFailureAndProgress<Output1, Failure, Unit>
	)
	-> Task,
	startTask2:             (
		JobCallbackWithFailureAndProgress<Output2, Failure, Unit>
	)
	-> Task,
	onFinish:               () -> Unit,
	onFailure:              (failure: Failure) -> Unit,
	onSuccess:              (
		output1: Output1,
		output2: Output2,
	)
	-> Unit
) : Task? {

	val mutex = Mutex()

	var task1 : Task? = null
	var task2 : Task? = null

	var isFirstFinished = false
	var isSecondFinished = false

	var isFinished = false

	var output1 : Output1? = null
	var output2 : Output2? = null

	mutex.seize()
	try {
		task1 = startTask1(
			JobCallbackWithFailure(
				onFailure = { failure ->
					mutex.seize()
					try {
						if (isFinished) return@JobCallbackWithFailure
						isFinished = true
						task1 = null
						task2?.cancel()
						task2 = null
						onFinish()
						onFailure(failure)
					} finally {
						mutex.release()
					}
				},
				onSuccess = { output ->
					mutex.seize()
					try {
						output1 = output
						task1 = null
						isFirstFinished = true
						// Both outputs are ready only when the other task has finished too
						if (isSecondFinished) {
							onFinish()
							@Suppress("UNCHECKED_CAST")
							onSuccess(output1 as Output1, output2 as Output2)
						}
					} finally {
						mutex.release()
					}
				}
			)
		)
		if (isFinished) return null
		task2 = startTask2(
			JobCallbackWithFailure(
				onFailure = { failure ->
					mutex.seize()
					try {
						if (isFinished) return@JobCallbackWithFailure
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						onFinish()
						onFailure(failure)
					} finally {
						mutex.release()
					}
				},
				onSuccess = { output ->
					mutex.seize()
					try {
						output2 = output
						task2 = null
						isSecondFinished = true
						if (isFirstFinished) {
							onFinish()
							@Suppress("UNCHECKED_CAST")
							onSuccess(output1 as Output1, output2 as Output2)
						}
					} finally {
						mutex.release()
					}
				}
			)
		)
	} finally {
		mutex.release()
	}

	return if (task1 == null && task2 == null) null
		else {
			object : Task {
				override fun cancel() {
					mutex.seize()
					try {
						task1?.cancel()
						task2?.cancel()
					} finally {
						mutex.release()
					}
				}
			}
		}

}
