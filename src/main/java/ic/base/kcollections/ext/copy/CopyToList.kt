package ic.base.kcollections.ext.copy

import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * A new list with the items in iteration order.
 */
fun <Item> Iterable<Item>.copyToList(): List<Item> =
	DefaultEditableList<Item>().also { list -> forEach { list.add(it) } }
