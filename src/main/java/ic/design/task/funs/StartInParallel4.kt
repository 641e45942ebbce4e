/*
 * Runs four asynchronous tasks side by side and merges their outcomes into a single success report
 * or a single failure report. Each overload starts the tasks one after another inside one
 * mutex-held block. Each task gets its own callback object, which records a result or reacts to a
 * failure in shared local variables guarded by that same mutex. The first failure cancels the
 * other held handles and reports only that failure; the combined success callback fires once all
 * four success flags are set. The overloads differ only in how tasks are started (start functions,
 * or jobs with inputs) and whether each task has its own failure type and handler.
 */
package ic.design.task.funs

import ic.design.task.Task
import ic.design.task.callback.failure.BaseJobCallbackWithFailure
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized

/**
 * Starts four tasks through caller-supplied start functions; each function receives a callback and
 * returns a Task handle. The result is a combined handle, or null when no handle is held. In both
 * outcome paths onFinish is called first and then onSuccess or onFailureN, and both run after the
 * mutex block has ended.
 */
inline fun <Output1, Output2, Output3, Output4, Failure1, Failure2, Failure3, Failure4> startInParallel (
	startTask1 : (callback : JobCallbackWithFailureAndProgress<Output1, Failure1, Unit>) -> Task,
	startTask2 : (callback : JobCallbackWithFailureAndProgress<Output2, Failure2, Unit>) -> Task,
	startTask3 : (callback : JobCallbackWithFailureAndProgress<Output3, Failure3, Unit>) -> Task,
	startTask4 : (callback : JobCallbackWithFailureAndProgress<Output4, Failure4, Unit>) -> Task,
	crossinline onFinish : () -> Unit,
	crossinline onFailure1 : (failure : Failure1) -> Unit,
	crossinline onFailure2 : (failure : Failure2) -> Unit,
	crossinline onFailure3 : (failure : Failure3) -> Unit,
	crossinline onFailure4 : (failure : Failure4) -> Unit,
	crossinline onSuccess : (output1 : Output1, output2 : Output2, output3 : Output3, output4 : Output4) -> Unit
) : Task? {

	// Handles of tasks still running. Each is cleared when its task reports back or when another
	// task's failure cancels it, and the combined handle's cancel reaches only the ones still set.
	var task1 : Task? = null
	var task2 : Task? = null
	var task3 : Task? = null
	var task4 : Task? = null

	// Success is tracked by flags rather than by null checks on the outputs, because an Output
	// type may be nullable and null can be a real result.
	var isTask1Success = false
	var isTask2Success = false
	var isTask3Success = false
	var isTask4Success = false

	// Set only by the first failure. Later failures see it and return without reporting, so the
	// failure path reports at most once.
	var isFinished = false

	// Outputs are held as Any? so each slot can start empty. They are cast back only after all
	// four flags are true, so every slot has been written by then.
	var output1 : Any? = null
	var output2 : Any? = null
	var output3 : Any? = null
	var output4 : Any? = null

	// Guards every shared local above; the start block, each callback's bookkeeping and the
	// combined cancel all take it.
	val mutex = Mutex()

	// Starting all tasks under the lock means a callback arriving from another thread waits until
	// every handle has been stored before it reads or cancels them.
	mutex.synchronized {

		task1 = startTask1(
			object : BaseJobCallbackWithFailure<Output1, Failure1>() {
				// If task 1 fails while 2, 3 and 4 are running, those three are cancelled and
				// dropped, then onFinish and onFailure1 run once. The bare return inside the lock
				// block leaves this whole method, skipping the calls below when another failure
				// was already reported.
				override fun onFailure (failure: Failure1) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure1(failure)
				}
				// Stores this output and flag, and returns early while any sibling is still
				// pending. With completion order 3, 1, 4, 2, only task 2's call sees all four
				// flags and goes on to report. Outputs are passed in parameter order, not
				// completion order.
				override fun onSuccess (output: Output1) {
					mutex.synchronized {
						task1 = null
						isTask1Success = true
						output1 = output
						if (!isTask2Success || !isTask3Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				// The per-task finish notice is ignored; the combined onFinish is sent only from
				// the success and failure handlers.
				override fun onFinish() {}
			}
		)

		// isFinished is set only by a failure callback. If it is already true here, the remaining
		// tasks are not started and null is returned, so the caller gets no handle.
		if (isFinished) return null

		task2 = startTask2(
			object : BaseJobCallbackWithFailure<Output2, Failure2>() {
				// Same first-failure handling as task 1, but it cancels tasks 1, 3 and 4 and
				// reports through onFailure2.
				override fun onFailure (failure: Failure2) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						task3?.cancel()
						task3 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure2(failure)
				}
				// Task 2 reports the combined result only when tasks 1, 3 and 4 have already set
				// their flags.
				override fun onSuccess (output: Output2) {
					mutex.synchronized {
						task2 = null
						isTask2Success = true
						output2 = output
						if (!isTask1Success || !isTask3Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		// Same guard before task 3: a failure already seen stops the later starts.
		if (isFinished) return null

		task3 = startTask3(
			object : BaseJobCallbackWithFailure<Output3, Failure3>() {
				override fun onFailure (failure: Failure3) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task3 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure3(failure)
				}
				override fun onSuccess (output: Output3) {
					mutex.synchronized {
						task3 = null
						isTask3Success = true
						output3 = output
						if (!isTask1Success || !isTask2Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		// Last guard. No check follows the start of task 4, since nothing is started after it.
		if (isFinished) return null

		task4 = startTask4(
			object : BaseJobCallbackWithFailure<Output4, Failure4>() {
				override fun onFailure (failure: Failure4) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task4 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
					}
					onFinish()
					onFailure4(failure)
				}
				override fun onSuccess (output: Output4) {
					mutex.synchronized {
						task4 = null
						isTask4Success = true
						output4 = output
						if (!isTask1Success || !isTask2Success || !isTask3Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

	}

	// Null only when all four handle slots are empty. Otherwise the returned object's cancel stops
	// and drops whichever tasks are still held, under the same lock. It does not set isFinished or
	// call onFinish or any failure handler.
	return if (task1 == null && task2 == null && task3 == null && task4 == null) null
	else object : Task {
		override fun cancel() {
			mutex.synchronized {
				task1?.cancel()
				task1 = null
				task2?.cancel()
				task2 = null
				task3?.cancel()
				task3 = null
				task4?.cancel()
				task4 = null
			}
		}
	}

}


/**
 * Same coordination as the start-function overload, except that each task is started by calling
 * start on a job with its matching input.
 */
inline fun <Input1, Input2, Input3, Input4, Output1, Output2, Output3, Output4, Failure1, Failure2, Failure3, Failure4> startInParallel (
	job1 : JobWithFailureAndProgress<Input1, Output1, Failure1, Unit>,
	job2 : JobWithFailureAndProgress<Input2, Output2, Failure2, Unit>,
	job3 : JobWithFailureAndProgress<Input3, Output3, Failure3, Unit>,
	job4 : JobWithFailureAndProgress<Input4, Output4, Failure4, Unit>,
	input1 : Input1,
	input2 : Input2,
	input3 : Input3,
	input4 : Input4,
	crossinline onFinish : () -> Unit,
	crossinline onFailure1 : (failure : Failure1) -> Unit,
	crossinline onFailure2 : (failure : Failure2) -> Unit,
	crossinline onFailure3 : (failure : Failure3) -> Unit,
	crossinline onFailure4 : (failure : Failure4) -> Unit,
	crossinline onSuccess : (output1 : Output1, output2 : Output2, output3 : Output3, output4 : Output4) -> Unit
) : Task? {

	var task1 : Task? = null
	var task2 : Task? = null
	var task3 : Task? = null
	var task4 : Task? = null

	var isTask1Success = false
	var isTask2Success = false
	var isTask3Success = false
	var isTask4Success = false

	var isFinished = false

	var output1 : Any? = null
	var output2 : Any? = null
	var output3 : Any? = null
	var output4 : Any? = null

	val mutex = Mutex()

	mutex.synchronized {

		// job1.start receives input1 and the callback, and its returned handle is stored as task1.
		task1 = job1.start(
			input1,
			object : BaseJobCallbackWithFailure<Output1, Failure1>() {
				override fun onFailure (failure: Failure1) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure1(failure)
				}
				override fun onSuccess (output: Output1) {
					mutex.synchronized {
						task1 = null
						isTask1Success = true
						output1 = output
						if (!isTask2Success || !isTask3Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		// A failure already seen here stops task 2 from starting, and the caller gets null.
		if (isFinished) return null

		task2 = job2.start(
			input2,
			object : BaseJobCallbackWithFailure<Output2, Failure2>() {
				// First failure of task 2: cancels tasks 1, 3 and 4 and reports through
				// onFailure2.
				override fun onFailure (failure: Failure2) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						task3?.cancel()
						task3 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure2(failure)
				}
				override fun onSuccess (output: Output2) {
					mutex.synchronized {
						task2 = null
						isTask2Success = true
						output2 = output
						if (!isTask1Success || !isTask3Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		// Guard before task 3, as after task 2.
		if (isFinished) return null

		task3 = job3.start(
			input3,
			object : BaseJobCallbackWithFailure<Output3, Failure3>() {
				override fun onFailure (failure: Failure3) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task3 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure3(failure)
				}
				override fun onSuccess (output: Output3) {
					mutex.synchronized {
						task3 = null
						isTask3Success = true
						output3 = output
						if (!isTask1Success || !isTask2Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		// Guard before the last start; task 4 is the only task started without a check after it.
		if (isFinished) return null

		task4 = job4.start(
			input4,
			object : BaseJobCallbackWithFailure<Output4, Failure4>() {
				override fun onFailure (failure: Failure4) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task4 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
					}
					onFinish()
					onFailure4(failure)
				}
				// Reaching the report step needs all four flags, whichever task finishes last.
				override fun onSuccess (output: Output4) {
					mutex.synchronized {
						task4 = null
						isTask4Success = true
						output4 = output
						if (!isTask1Success || !isTask2Success || !isTask3Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

	}

	// The combined handle cancels only tasks whose slots are still set; completed or already
	// cancelled ones were cleared.
	return if (task1 == null && task2 == null && task3 == null && task4 == null) null
	else object : Task {
		override fun cancel() {
			mutex.synchronized {
				task1?.cancel()
				task1 = null
				task2?.cancel()
				task2 = null
				task3?.cancel()
				task3 = null
				task4?.cancel()
				task4 = null
			}
		}
	}

}



/**
 * Variant where all four tasks share one Failure type. The first failure from any task goes to the
 * single onFailure, which is not told which task produced it.
 */
inline fun <Output1, Output2, Output3, Output4, Failure> startInParallel (
	startTask1 : (callback : JobCallbackWithFailureAndProgress<Output1, Failure, Unit>) -> Task,
	startTask2 : (callback : JobCallbackWithFailureAndProgress<Output2, Failure, Unit>) -> Task,
	startTask3 : (callback : JobCallbackWithFailureAndProgress<Output3, Failure, Unit>) -> Task,
	startTask4 : (callback : JobCallbackWithFailureAndProgress<Output4, Failure, Unit>) -> Task,
	crossinline onFinish : () -> Unit,
	crossinline onFailure : (failure : Failure) -> Unit,
	crossinline onSuccess : (output1 : Output1, output2 : Output2, output3 : Output3, output4 : Output4) -> Unit
) : Task? {

	var task1 : Task? = null
	var task2 : Task? = null
	var task3 : Task? = null
	var task4 : Task? = null

	var isTask1Success = false
	var isTask2Success = false
	var isTask3Success = false
	var isTask4Success = false

	var isFinished = false

	var output1 : Any? = null
	var output2 : Any? = null
	var output3 : Any? = null
	var output4 : Any? = null

	val mutex = Mutex()

	mutex.synchronized {

		task1 = startTask1(
			object : BaseJobCallbackWithFailure<Output1, Failure>() {
				// Task 1's failure path; every sibling routes to the same onFailure, and only the
				// first failure passes the isFinished check.
				override fun onFailure (failure: Failure) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure(failure)
				}
				override fun onSuccess (output: Output1) {
					mutex.synchronized {
						task1 = null
						isTask1Success = true
						output1 = output
						if (!isTask2Success || !isTask3Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		// As in the other overloads, a failure seen before this point leaves tasks 2 to 4
		// unstarted and returns null.
		if (isFinished) return null

		task2 = startTask2(
			object : BaseJobCallbackWithFailure<Output2, Failure>() {
				override fun onFailure (failure: Failure) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						task3?.cancel()
						task3 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure(failure)
				}
				override fun onSuccess (output: Output2) {
					mutex.synchronized {
						task2 = null
						isTask2Success = true
						output2 = output
						if (!isTask1Success || !isTask3Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		if (isFinished) return null

		task3 = startTask3(
			object : BaseJobCallbackWithFailure<Output3, Failure>() {
				// Task 3's first failure cancels tasks 1, 2 and 4 before the shared onFailure
				// runs.
				override fun onFailure (failure: Failure) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task3 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
						task4?.cancel()
						task4 = null
					}
					onFinish()
					onFailure(failure)
				}
				override fun onSuccess (output: Output3) {
					mutex.synchronized {
						task3 = null
						isTask3Success = true
						output3 = output
						if (!isTask1Success || !isTask2Success || !isTask4Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

		if (isFinished) return null

		task4 = startTask4(
			object : BaseJobCallbackWithFailure<Output4, Failure>() {
				override fun onFailure (failure: Failure) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task4 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
					}
					onFinish()
					onFailure(failure)
				}
				// Task 4 triggers onSuccess only if tasks 1 to 3 have already succeeded.
				override fun onSuccess (output: Output4) {
					mutex.synchronized {
						task4 = null
						isTask4Success = true
						output4 = output
						if (!isTask1Success || !isTask2Success || !isTask3Success) return
					}
					onFinish()
					onSuccess(
						output1 as Output1,
						output2 as Output2,
						output3 as Output3,
						output4 as Output4
					)
				}
				override fun onFinish() {}
			}
		)

	}

	// Null when no handle is held; otherwise the cancel-all handle shared by every overload.
	return if (task1 == null && task2 == null && task3 == null && task4 == null) null
	else object : Task {
		override fun cancel() {
			mutex.synchronized {
				task1?.cancel()
				task1 = null
				task2?.cancel()
				task2 = null
				task3?.cancel()
				task3 = null
				task4?.cancel()
				task4 = null
			}
		}
	}

}
