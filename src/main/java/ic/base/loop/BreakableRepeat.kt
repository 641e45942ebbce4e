/*
 * Repeats an action for indices 0 until times, and the action may throw Break to stop early.
 * onBreak runs once, only on such an early stop, and never when the loop runs to the end.
 */
package ic.base.loop

import ic.base.escape.breakable.Break
import ic.base.escape.breakable.Breakable

@Deprecated("To remove break")
fun breakableRepeat (
	times: Int,
	onBreak: () -> Unit = {},
	@Breakable
	action: (Int) -> Unit
) {
	var index = 0
	while (index < times) {
		// onBreak is called before leaving the loop, which lets the caller tell an early stop from
		// a full run.
		try { action(index) } catch (b: Break) { onBreak(); break }
		index++
	}
}


@Deprecated("To remove break")
fun breakableRepeat (
	times: Long,
	onBreak: () -> Unit = {},
	@Breakable
	action: (Long) -> Unit
) {
	var index = 0L
	while (index < times) {
		try { action(index) } catch (b: Break) { onBreak(); break }
		index++
	}
}
