/*
 * Iterates arrays with a lambda. The deprecated variants stop early when the action throws Break.
 */
package ic.base.arrays.ext

import ic.base.escape.breakable.Break
import ic.ifaces.action.action1.Action1

fun <Item : Any> Array<Item>.forEach (action: (Item) -> Unit) {
	for (i in this) {
		action(i)
	}
}

@Deprecated("To remove break")
fun <Item : Any> Array<Item>.breakableForEach (action: Action1<Item>) {
	val size = size
	var i = 0
	while (i < size) {
		try {
			action.run(this[i++])
		} catch (b: Break) {
			// A Break from the action ends the loop quietly, and later items are not visited.
			break
		}
	}
}

@Deprecated("To remove break")
fun <Item : Any> Array<Item>.breakableForEach (
	onBreak: () -> Unit = {},
	action: (Item) -> Unit
) {
	val size = size
	var i = 0
	while (i < size) {
		try {
			action(this[i++])
		} catch (b: Break) {
			// onBreak runs only when a Break cuts the loop short, not after a full pass.
			onBreak()
			break
		}
	}
}
