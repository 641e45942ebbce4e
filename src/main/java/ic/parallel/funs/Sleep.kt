/*
 * Blocks the calling thread, either for a fixed time through the platform's parallel engine or by
 * polling a condition in fixed steps, 16 ms by default. Every overload ends in the Long sleep, and
 * the timed loops call exactly one of onTimeout or onFinish.
 */
package ic.parallel.funs

import ic.base.platform.AndroidBasePlatform
import ic.system.funs.currentEpochTimeMs

fun sleep(durationMs: Long) {
	AndroidBasePlatform.getParallelEngine().sleep(durationMs)
}


fun sleep(durationMs: Int) {
	sleep(durationMs.toLong())
}


@JvmName("sleep_uRMMxT4")
fun sleepDuration(duration: Long) {
	sleep(duration)
}


inline fun sleepWhile(stepDurationMs: Long = 16L, condition: () -> Boolean) {
	while (condition()) sleep(stepDurationMs)
}


inline fun sleepTill(stepDurationMs: Long = 16L, condition: () -> Boolean) {
	while (!condition()) sleep(stepDurationMs)
}


inline fun sleepWhile(
	stepDurationMs: Long = 16L,
	timeoutMs: Long,
	onTimeout: () -> Unit = {},
	onFinish: () -> Unit = {},
	crossinline condition: () -> Boolean
) {
	// With timeoutMs 1000 at time 5000 the deadline is 6000. A condition already met skips the
	// check and calls onFinish.
	val endMs = currentEpochTimeMs + timeoutMs
	while (condition()) {
		if (currentEpochTimeMs >= endMs) {
			onTimeout.invoke()
			return
		}
		sleep(stepDurationMs)
	}
	onFinish.invoke()
}


inline fun sleepTill(
	stepDurationMs: Long = 16L,
	timeoutMs: Long,
	onTimeout: () -> Unit,
	onFinish: () -> Unit,
	crossinline condition: () -> Boolean
) {
	val endMs = currentEpochTimeMs + timeoutMs
	while (!condition()) {
		if (currentEpochTimeMs >= endMs) {
			onTimeout.invoke()
			return
		}
		sleep(stepDurationMs)
	}
	onFinish.invoke()
}
