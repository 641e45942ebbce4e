/*
 * Deprecated indexed loops that run an action per item and stop early when the action throws
 * Break; the lambda variant also calls onBreak then.
 */
package ic.struct.list.ext.foreach

import ic.base.escape.breakable.Break
import ic.ifaces.action.Action2
import ic.struct.list.List

@Deprecated("Use forEachIndexed")
inline fun <Item> List<out Item>.breakableForEachIndexed (

	onBreak: () -> Unit = {},

	action: (Long, Item) -> Unit

) {

	// The local copy fixes the bound once, before the loop starts.
	@Suppress("NAME_SHADOWING")
	val length = length


	for (i in 0L until length) {

		try {

			val item = this[i]

			action(i, item)

		} catch (_: Break) {

			// Only Break ends the loop quietly; any other throwable propagates to the caller.
			onBreak(); break

		}

	}

}


@Deprecated("Use forEachIndexed")
inline fun <Item> List<out Item>.breakableForEachIndexed (

	action: Action2 <Long, Item>

) {

	@Suppress("NAME_SHADOWING")
	val length = length


	for (i in 0L until length) {

		try {

			val item = this[i]

			action.run(i, item)

		} catch (_: Break) { break }

	}

}
