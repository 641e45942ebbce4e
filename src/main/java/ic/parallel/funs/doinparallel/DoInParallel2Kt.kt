/*
 * Runs two actions at once and returns both results as a Pair: action2 runs on a started
 * background Thread while action1 runs on the calling thread. After waiting for the thread, it
 * rethrows the first Exception either side caught. If action1 throws StopThread, the background
 * thread is stopped and awaited before the StopThread propagates.
 */
package ic.parallel.funs.doinparallel

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.throwables.NotNeededException
import ic.parallel.thread.Thread
import ic.parallel.thread.impl.StopThread

fun <Result1: Any, Result2: Any> doInParallel (
	action1: () -> Result1,
	action2: () -> Result2
): Pair<Result1, Result2> {

	var result2: Result2? = null
	var isResult2Loaded = false

	var exception: Exception? = null
	val exceptionLock = Any()

	val thread = object: Thread() {
		override fun toDoInBackground() {
			try {
				result2 = action2()
				isResult2Loaded = true
			} catch (e: Exception) {
				synchronized(exceptionLock) { if (exception == null) exception = e }
			}
		}
	}.apply {
		try {
			startBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			throw RuntimeException("Service is already started")
		}
	}

	var result1: Result1? = null
	var isResult1Loaded = false

	try {
		result1 = action1()
		isResult1Loaded = true
	} catch (e: Exception) {
		synchronized(exceptionLock) { if (exception == null) exception = e }
	} catch (stop: StopThread) {
		// A NotNeededException here means the thread had already stopped, and it is reported as a
		// bare RuntimeException.
		try {
			thread.stopNonBlockingOrThrowNotNeeded()
		} catch (e: NotNeededException) {
			throw RuntimeException()
		}
		thread.waitFor()
		throw stop
	}

	thread.waitFor()

	if (exception != null) throw exception!!

	// Outside production, a missing result with no recorded exception is an assertion failure.
	if (
		tier != Tier.Production && (
			!isResult1Loaded ||
			!isResult2Loaded
		)
	) throw AssertionError(null)

	return Pair(
		first = result1 as Result1,
		second = result2 as Result2
	)
}
