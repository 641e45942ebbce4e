/*
 * Runs an action on each item of a sequence, and the action can be a lambda or an Action1. If the
 * action throws Break, the loop stops and onBreak is called, while End from the iterator ends the
 * loop quietly.
 */
package ic.struct.sequence.ext.foreach

import ic.base.escape.breakable.Break
import ic.base.throwables.End
import ic.ifaces.action.action1.Action1
import ic.ifaces.iterator.Iterator
import ic.struct.sequence.Sequence

fun <Item: Any>
Sequence<Item>.forEach(
	onBreak: () -> Unit = {},
	action: (Item) -> Unit
) {

	val iterator: Iterator<Item> = newIterator()

	try {
		try {
			while (true) action(iterator.getNextOrThrowEnd())
		} catch (b: Break) {
			onBreak()
		}
	} catch (end: End) {}

}

fun <Item: Any>
Sequence<Item>.forEach(
	onBreak: () -> Unit = {},
	action: Action1<in Item>
) {

	val iterator: Iterator<Item> = newIterator()

	try {
		try {
			while (true) action.run(iterator.getNextOrThrowEnd())
		} catch (b: Break) {
			onBreak()
		}
	} catch (end: End) {}

}
