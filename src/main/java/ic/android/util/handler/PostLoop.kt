/*
 * Reruns action on the handler, delayMs apart, until it throws Break, then calls onFinish. The
 * returned Task stops the next pending pass.
 */
package ic.android.util.handler

import ic.base.escape.breakable.Break
import ic.design.task.Task

fun postLoop (
	delayMs: Long = 0,
	toCallAtOnce: Boolean = false,
	onFinish: () -> Unit = {},
	action: () -> Unit
): Task? {
	var isCanceled = false
	var isFinished = false
	lateinit var iteration: () -> Unit
	iteration = iteration@{
		if (isCanceled) return@iteration
		try {
			action()
		} catch (b: Break) {
			// The action throws Break to end the loop
			isFinished = true
			onFinish()
			return@iteration
		}
		postDelayed(delayMs) { iteration() }
	}
	if (toCallAtOnce) iteration()
	else post(iteration)
	// Reached only when toCallAtOnce is set and the first, synchronous run threw Break, so nothing
	// is left to cancel.
	if (isFinished) return null
	return Task { isCanceled = true }
}
