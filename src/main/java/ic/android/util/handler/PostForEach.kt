/*
 * Runs action on one list item per handler pass, with delayMs between items, then calls onFinish
 * after the last. The iteration closure shares index and flags across passes, and the returned
 * Task sets isCanceled so the next pass stops.
 */
package ic.android.util.handler

import ic.base.escape.breakable.Break
import ic.design.task.Task
import ic.struct.list.List

fun <Item> List<Item>.postForEach (
	delayMs: Long = 256,
	toCallAtOnce: Boolean = false,
	onFinish: () -> Unit = {},
	action: (Item) -> Unit
): Task? {
	// An empty list runs nothing and never calls onFinish.
	if (length == 0L) return null
	var isCanceled = false
	var isFinished = false
	var index = 0
	lateinit var iteration: () -> Unit
	iteration = iteration@{
		if (isCanceled) return@iteration
		try {
			repeat(times = 1) {
				// Reaching the end of the list finishes the loop
				if (index >= length) throw Break
				action(this[index])
				index++
			}
		} catch (b: Break) {
			isFinished = true
			onFinish()
			return@iteration
		}
		postDelayed(delayMs) { iteration() }
	}
	if (toCallAtOnce) iteration()
	else post(iteration)
	if (!isFinished) return Task { isCanceled = true }
	return null
}
