/*
 * Runs five actions at once, each on its own Thread, and returns their results as a Tuple5. Each
 * thread writes its own result variable and records failures under a shared lock. The calling
 * thread starts the threads one after another and then joins them in order; only after all five
 * finish does it rethrow the first Throwable or return the results.
 */
package ic.parallel.funs.doinparallel

import ic.base.throwables.NotNeededException
import ic.base.tuples.Tuple5
import ic.parallel.thread.Thread

fun <
	Result1: Any,
	Result2: Any,
	Result3: Any,
	Result4: Any,
	Result5: Any
> doInParallel (
	action1: () -> Result1,
	action2: () -> Result2,
	action3: () -> Result3,
	action4: () -> Result4,
	action5: () -> Result5
): Tuple5<
	Result1,
	Result2,
	Result3,
	Result4,
	Result5
> {

	var result1: Result1? = null
	var result2: Result2? = null
	var result3: Result3? = null
	var result4: Result4? = null
	var result5: Result5? = null

	var firstException: Throwable? = null
	val exceptionLock = Any()

	val thread1 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result1 = action1()
			} catch (e: Throwable) {
				// With two failing actions, whichever reaches the lock first is kept and the other
				// is dropped.
				synchronized(exceptionLock) { firstException = firstException ?: e }
			}
		}
	}.apply {
		try {
			// Each thread is started as soon as it is built, so action1 may already be running
			// while thread2 is still being created.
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

	val thread5 = object: Thread() {
		override fun toDoInBackground() {
			try {
				result5 = action5()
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

	// Joining in order 1 to 5 still waits for every thread; a slow thread1 only delays the checks
	// on the rest.
	thread1.waitFor()
	thread2.waitFor()
	thread3.waitFor()
	thread4.waitFor()
	thread5.waitFor()

	// A failure is rethrown only after every thread has finished, so no result slot is written
	// afterwards.
	if (firstException != null) throw firstException!!

	return Tuple5(
		first = result1 as Result1,
		second = result2 as Result2,
		third = result3 as Result3,
		fourth = result4 as Result4,
		fifth = result5 as Result5
	)
}
