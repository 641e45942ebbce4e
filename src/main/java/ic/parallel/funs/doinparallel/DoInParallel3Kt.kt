/*
 * Runs three actions at once and returns their results as a Triple: action2 and action3 run on
 * background Threads started without blocking, and action1 runs on the calling thread. Both
 * threads are waited for before the first recorded Throwable is rethrown.
 */
package ic.parallel.funs.doinparallel

import ic.base.throwables.NotNeededException
import ic.parallel.thread.Thread
import ic.parallel.thread.impl.StopThread
import ic.service.ext.startNonBlocking

fun <Result1: Any, Result2: Any, Result3: Any> doInParallel (
	action1: () -> Result1,
	action2: () -> Result2,
	action3: () -> Result3
): Triple<Result1, Result2, Result3> {

	var result2: Result2? = null
	var result3: Result3? = null

	var firstException: Throwable? = null
	val exceptionLock = Any()

	val thread2 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result2 = action2()
			} catch (e: Throwable) {
				synchronized(exceptionLock) { if (firstException == null) firstException = e }
			}
		}
	}
	val thread3 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result3 = action3()
			} catch (e: Throwable) {
				synchronized(exceptionLock) { if (firstException == null) firstException = e }
			}
		}
	}

	thread2.startNonBlocking()
	thread3.startNonBlocking()

	var result1: Result1? = null

	try {
		result1 = action1()
	} catch (s: StopThread) {
		try {
			thread2.stopNonBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			// Already stopped
		}
		try {
			thread3.stopNonBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			// Already stopped
		}
		// The StopThread overwrites any earlier failure, so the stop is what propagates once both
		// threads have been waited for.
		synchronized(exceptionLock) { firstException = s }
	} catch (e: Throwable) {
		synchronized(exceptionLock) { if (firstException == null) firstException = e }
	}

	// Both waits happen even after a stop request, so no background action is still writing its
	// result when the function returns or throws.
	thread2.waitFor()
	thread3.waitFor()

	if (firstException != null) throw firstException!!

	return Triple(
		first = result1 as Result1,
		second = result2 as Result2,
		third = result3 as Result3
	)
}
