/*
 * Walks a list on the main looper in batches: each step calls action on up to batchSize items,
 * then waits delayMs, and onFinish runs once the index passes the end. The iteration object and
 * the returned Task share the index and the cancel and finish flags through the closure.
 */
package ic.android.util.handler

import ic.base.escape.breakable.Break
import ic.design.task.Task
import ic.struct.list.List
import kotlin.jvm.internal.Ref

inline fun <Item> List<out Item>.postForEachIndexed(
	delayMs: Long = 256L,
	toCallAtOnce: Boolean = false,
	batchSize: Int = 1,
	crossinline onFinish: () -> Unit = {},
	crossinline action: (index: Int, item: Item) -> Unit
) : Task? {
	// An empty list does nothing and returns null, and onFinish is not called.
	if (this.length == 0L) return null
	var index = 0
	val isCanceled = Ref.BooleanRef()
	val isFinished = Ref.BooleanRef()
	// Handles up to batchSize items, then schedules itself again after delayMs
	val iteration = object : () -> Unit {
		override fun invoke() {
			if (! isCanceled.element) {
				try {
					for (i in 0 until batchSize) {
						if (index >= this@postForEachIndexed.length) {
							throw Break
						}
						action(index, this@postForEachIndexed.get(index))
						index++
					}
				} catch (b: Break) {
					isFinished.element = true
					onFinish()
					return
				}
				// Passes itself as the action, so the next batch continues from the same index.
				postDelayed(delayMs, action = this)
			}
		}
	}
	if (toCallAtOnce) {
		iteration()
	} else {
		post(iteration)
	}
	// With toCallAtOnce, a short list can finish during the first call, so null is returned. For
	// example, 3 items with batchSize 5 finish at once, but 3 items with batchSize 3 still
	// schedule one more step and return a Task.
	return if (! isFinished.element) {
		object : Task {
			override fun cancel() {
				isCanceled.element = true
			}
		}
	} else null
}
