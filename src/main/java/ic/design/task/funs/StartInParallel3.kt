/*
 * Runs three callback-driven tasks at once and joins them: the caller hears either one success
 * carrying all three outputs or the first failure, each reported after onFinish. Each overload
 * keeps its state in local variables (a mutex, the running task handles, per-task success flags, a
 * finished flag and the outputs), which the anonymous callbacks capture and change under the
 * mutex. Tasks are started in the order 1, 2, 3, and a failure recorded before the next start
 * stops the remaining starts. The returned Task cancels whatever handles are still held. The
 * overloads differ only in how a task is started and in whether failures go to separate handlers
 * or to one shared handler.
 */
package ic.design.task.funs

import ic.design.task.Task
import ic.design.task.callback.failure.BaseJobCallbackWithFailure
import ic.design.task.callback.failure.callback.JobCallbackWithFailureAndProgress
import ic.design.task.failure.progress.JobWithFailureAndProgress
import ic.parallel.mutex.Mutex
import ic.parallel.mutex.synchronized

fun <Output1, Output2, Output3, Failure1, Failure2, Failure3> startInParallel (
	startTask1 : (callback : JobCallbackWithFailureAndProgress <Output1, Failure1, Unit>) -> Task?,
	startTask2 : (callback : JobCallbackWithFailureAndProgress <Output2, Failure2, Unit>) -> Task?,
	startTask3 : (callback : JobCallbackWithFailureAndProgress <Output3, Failure3, Unit>) -> Task?,

	onFinish : () -> Unit,
	onFailure1 : (failure : Failure1) -> Unit,
	onFailure2 : (failure : Failure2) -> Unit,
	onFailure3 : (failure : Failure3) -> Unit,
	onSuccess : (output1: Output1, output2 : Output2, output3 : Output3) -> Unit
) : Task? {
	// The callbacks below and the returned Task all capture these locals, so every read and write
	// of them goes through this mutex.
	val mutex = Mutex()
	var task1 : Task? = null
	var task2 : Task? = null
	var task3 : Task? = null
	// Success is tracked in flags rather than by checking the outputs for null, so a task whose
	// output is legitimately null still counts as done.
	var isTask1Success = false
	var isTask2Success = false
	var isTask3Success = false
	var isFinished = false
	var output1 : Output1? = null
	var output2 : Output2? = null
	var output3 : Output3? = null

	// The lock is held across all three starts, so callbacks from other threads wait until every
	// handle has been stored, and a failure handler running afterwards finds them all to cancel.
	mutex.synchronized {
		task1 = startTask1(
			object : BaseJobCallbackWithFailure <Output1, Failure1>() {
				// The first failure wins. It marks the join finished, drops its own handle without
				// cancelling it, cancels the other two and reports; any later failure returns at
				// the finished check.
				override fun onFailure(failure: Failure1) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task1 = null
						// Example: task1 fails while tasks 2 and 3 are still running, so both are
						// cancelled here and their handles cleared; a later cancel() on the
						// returned Task then has nothing left to cancel.
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
					}
					// onFinish and the failure handler run after the lock is released, so these
					// caller handlers do not run while the mutex is held.
					onFinish.invoke()
					onFailure1(failure)
				}

				override fun onSuccess(output: Output1) {
					mutex.synchronized {
						task1 = null
						isTask1Success = true
						output1 = output
						// This return leaves onSuccess itself, which compiles only because synchronized is
						// inline. Only the last of the three successes goes on to report, whatever
						// order they arrive in.
						if (!isTask2Success || !isTask3Success) return
					}
					onFinish.invoke()
					// The casts only drop the nullability of the stored outputs. All three flags
					// were true under the lock, so each output was assigned by its own onSuccess.
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				// Per-task finish notifications are ignored; the caller's onFinish fires from
				// whichever handler ends the join.
				override fun onFinish() {}
			}
		)

		// If task1 has already failed by the time startTask1 returns, tasks 2 and 3 are never
		// started and there is nothing to cancel, so null is returned.
		if (isFinished) return null

		task2 = startTask2(
			object : BaseJobCallbackWithFailure <Output2, Failure2>() {
				override fun onFailure(failure: Failure2) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						task3?.cancel()
						task3 = null
					}
					onFinish.invoke()
					onFailure2(failure)
				}

				override fun onSuccess(output: Output2) {
					mutex.synchronized {
						task2 = null
						isTask2Success = true
						output2 = output
						if (!isTask1Success || !isTask3Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)

		if (isFinished) return null

		task3 = startTask3(
			object : BaseJobCallbackWithFailure <Output3, Failure3>() {
				override fun onFailure(failure: Failure3) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task3 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
					}
					onFinish.invoke()
					onFailure3(failure)
				}

				override fun onSuccess(output: Output3) {
					mutex.synchronized {
						task3 = null
						isTask3Success = true
						output3 = output
						if (!isTask1Success || !isTask2Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)
	}

	// Null is returned when no handle is held, for example when every start function returned
	// null, so the caller has nothing to cancel.
	return if (task1 == null && task2 == null && task3 == null) null else object : Task {
		// Each handle is cleared after it is cancelled, so a second call, or a failure handler
		// running afterwards, does not cancel the same task again.
		override fun cancel() {
			mutex.synchronized {
				task1?.cancel()
				task1 = null
				task2?.cancel()
				task2 = null
				task3?.cancel()
				task3 = null
			}
		}
	}
}




/**
 * This overload performs the same join as the first, but each task is started by calling start on
 * a job with its input instead of through a caller-supplied function.
 */
fun <Input1, Input2, Input3, Output1, Output2, Output3, Failure1, Failure2, Failure3> startInParallel (
	job1 : JobWithFailureAndProgress <Input1, Output1, Failure1, Unit>,
	job2 : JobWithFailureAndProgress <Input2, Output2, Failure2, Unit>,
	job3 : JobWithFailureAndProgress <Input3, Output3, Failure3, Unit>,

	input1 : Input1,
	input2 : Input2,
	input3 : Input3,

	onFinish : () -> Unit,
	onFailure1 : (failure : Failure1) -> Unit,
	onFailure2 : (failure : Failure2) -> Unit,
	onFailure3 : (failure : Failure3) -> Unit,
	onSuccess : (output1: Output1, output2 : Output2, output3 : Output3) -> Unit
) : Task? {

	val mutex = Mutex()
	var task1 : Task? = null
	var task2 : Task? = null
	var task3 : Task? = null
	var isTask1Success = false
	var isTask2Success = false
	var isTask3Success = false
	var isFinished = false
	var output1 : Output1? = null
	var output2 : Output2? = null
	var output3 : Output3? = null


	mutex.synchronized {
		// The job receives its input and the callback object, and its returned handle is stored
		// for cancellation in the same way as with the start functions.
		task1 = job1.start(
			input1,
			object : BaseJobCallbackWithFailure <Output1, Failure1>() {
				override fun onFailure(failure: Failure1) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
					}
					onFinish.invoke()
					onFailure1(failure)
				}

				override fun onSuccess(output: Output1) {
					mutex.synchronized {
						task1 = null
						isTask1Success = true
						output1 = output
						if (!isTask2Success || !isTask3Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)

		// This is the same early exit as in the first overload: a failure already recorded stops
		// the later starts.
		if (isFinished) return null

		task2 = job2.start(
			input2,
			object : BaseJobCallbackWithFailure <Output2, Failure2>() {
				override fun onFailure(failure: Failure2) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						task3?.cancel()
						task3 = null
					}
					onFinish.invoke()
					onFailure2(failure)
				}

				override fun onSuccess(output: Output2) {
					mutex.synchronized {
						task2 = null
						isTask2Success = true
						output2 = output
						// Example: if task1 succeeds first and task3 second, both of their
						// handlers return at their checks. When task2 then succeeds, it finds both
						// other flags set and delivers all three outputs.
						if (!isTask1Success || !isTask3Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)

		if (isFinished) return null

		task3 = job3.start(
			input3,
			object : BaseJobCallbackWithFailure <Output3, Failure3>() {
				override fun onFailure(failure: Failure3) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task3 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
					}
					onFinish.invoke()
					onFailure3(failure)
				}

				override fun onSuccess(output: Output3) {
					mutex.synchronized {
						task3 = null
						isTask3Success = true
						output3 = output
						if (!isTask1Success || !isTask2Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)
	}

	return if (task1 == null && task2 == null && task3 == null) null else object : Task {
		override fun cancel() {
			mutex.synchronized {
				task1?.cancel()
				task1 = null
				task2?.cancel()
				task2 = null
				task3?.cancel()
				task3 = null
			}
		}
	}
}


/**
 * In this variant all three tasks share one Failure type, so the first failure from any task goes
 * to the single onFailure handler. The handler is not told which task failed.
 */
fun <Output1, Output2, Output3, Failure> startInParallel (
	startTask1 : (callback : JobCallbackWithFailureAndProgress <Output1, Failure, Unit>) -> Task?,
	startTask2 : (callback : JobCallbackWithFailureAndProgress <Output2, Failure, Unit>) -> Task?,
	startTask3 : (callback : JobCallbackWithFailureAndProgress <Output3, Failure, Unit>) -> Task?,

	onFinish : () -> Unit,
	onFailure : (failure : Failure) -> Unit,
	onSuccess : (output1: Output1, output2 : Output2, output3 : Output3) -> Unit
) : Task? {

	val mutex = Mutex()
	var task1 : Task? = null
	var task2 : Task? = null
	var task3 : Task? = null
	var isTask1Success = false
	var isTask2Success = false
	var isTask3Success = false
	var isFinished = false
	var output1 : Output1? = null
	var output2 : Output2? = null
	var output3 : Output3? = null


	mutex.synchronized {
		task1 = startTask1(
			object : BaseJobCallbackWithFailure <Output1, Failure>() {
				override fun onFailure(failure: Failure) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task1 = null
						task2?.cancel()
						task2 = null
						task3?.cancel()
						task3 = null
					}
					onFinish.invoke()
					// Each of the three failure handlers forwards to this same onFailure after
					// onFinish, just as the per-task handlers do in the first overload.
					onFailure.invoke(failure)
				}

				override fun onSuccess(output: Output1) {
					mutex.synchronized {
						task1 = null
						isTask1Success = true
						output1 = output
						if (!isTask2Success || !isTask3Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)

		if (isFinished) return null

		task2 = startTask2(
			object : BaseJobCallbackWithFailure <Output2, Failure>() {
				override fun onFailure(failure: Failure) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task2 = null
						task1?.cancel()
						task1 = null
						task3?.cancel()
						task3 = null
					}
					onFinish.invoke()
					onFailure.invoke(failure)
				}

				override fun onSuccess(output: Output2) {
					mutex.synchronized {
						task2 = null
						isTask2Success = true
						output2 = output
						if (!isTask1Success || !isTask3Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)

		if (isFinished) return null

		task3 = startTask3(
			object : BaseJobCallbackWithFailure <Output3, Failure>() {
				override fun onFailure(failure: Failure) {
					mutex.synchronized {
						if (isFinished) return
						isFinished = true
						task3 = null
						task1?.cancel()
						task1 = null
						task2?.cancel()
						task2 = null
					}
					onFinish.invoke()
					onFailure.invoke(failure)
				}

				override fun onSuccess(output: Output3) {
					mutex.synchronized {
						task3 = null
						isTask3Success = true
						output3 = output
						// Example: successes arriving in the order 3, 1, 2 return here for task3
						// and at the matching check for task1; task2's handler is the one that
						// reports.
						if (!isTask1Success || !isTask2Success) return
					}
					onFinish.invoke()
					onSuccess.invoke(output1 as Output1, output2 as Output2, output3 as Output3)
				}

				override fun onFinish() {}
			}
		)
	}

	// The combined Task holds no state of its own; it reaches the three captured handles through
	// the shared mutex.
	return if (task1 == null && task2 == null && task3 == null) null else object : Task {
		override fun cancel() {
			mutex.synchronized {
				task1?.cancel()
				task1 = null
				task2?.cancel()
				task2 = null
				task3?.cancel()
				task3 = null
			}
		}
	}
}
