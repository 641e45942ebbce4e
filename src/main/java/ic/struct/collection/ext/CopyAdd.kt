/*
 * Builds a new list with every item of the receiver in iteration order, then the given item
 * appended last.
 */
package ic.struct.collection.ext

import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> Collection<Item>.copyAdd (item: Item): List<Item> =
	DefaultEditableList<Item>().apply {
		this@copyAdd.doForEach { add(it) }
		add(item)
	}
