/*
 * Runs four actions at once, each on its own Thread, and returns their results as a Tuple4; the
 * caller only starts and joins the threads. Each thread writes to its own result variable.
 * Failures pass through exceptionLock so that only the first Throwable survives, and it is
 * rethrown once all four threads have been waited for.
 */
package ic.parallel.funs.doinparallel

import ic.base.throwables.NotNeededException
import ic.base.tuples.Tuple4
import ic.parallel.thread.Thread

fun <
	Result1: Any,
	Result2: Any,
	Result3: Any,
	Result4: Any
> doInParallel (
	action1: () -> Result1,
	action2: () -> Result2,
	action3: () -> Result3,
	action4: () -> Result4
): Tuple4<Result1, Result2, Result3, Result4> {

	var result1: Result1? = null
	var result2: Result2? = null
	var result3: Result3? = null
	var result4: Result4? = null

	var firstException: Throwable? = null
	val exceptionLock = Any()

	val thread1 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result1 = action1()
			} catch (e: Throwable) {
				// An earlier failure stays in place; e is stored only when no failure has been
				// recorded yet.
				synchronized(exceptionLock) { firstException = firstException ?: e }
			}
		}
	}.apply {
		try {
			// A NotNeededException means the thread was already started, and it is reported as a
			// RuntimeException.
			startBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			throw RuntimeException("Service is already started")
		}
	}

	val thread2 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result2 = action2()
			} catch (e: Throwable) {
				synchronized(exceptionLock) { firstException = firstException ?: e }
			}
		}
	}.apply {
		try {
			startBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			throw RuntimeException("Service is already started")
		}
	}

	val thread3 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result3 = action3()
			} catch (e: Throwable) {
				synchronized(exceptionLock) { firstException = firstException ?: e }
			}
		}
	}.apply {
		try {
			startBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			throw RuntimeException("Service is already started")
		}
	}

	val thread4 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result4 = action4()
			} catch (e: Throwable) {
				synchronized(exceptionLock) { firstException = firstException ?: e }
			}
		}
	}.apply {
		try {
			startBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			throw RuntimeException("Service is already started")
		}
	}

	// Every thread is joined before any failure is rethrown, so no action is still running when
	// the function exits.
	thread1.waitFor()
	thread2.waitFor()
	thread3.waitFor()
	thread4.waitFor()

	if (firstException != null) throw firstException!!

	return Tuple4(
		first = result1 as Result1,
		second = result2 as Result2,
		third = result3 as Result3,
		fourth = result4 as Result4
	)
}
