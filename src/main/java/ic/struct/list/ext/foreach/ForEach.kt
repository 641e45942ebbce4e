package ic.struct.list.ext.foreach

import ic.struct.list.List

/**
 * Visits the items in index order. Inline, so the action may return from the caller.
 */
inline fun <Item> List<out Item>.forEach(action: (Item) -> Unit) {
	for (index in 0L until length) action(this[index])
}
