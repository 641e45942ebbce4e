/*
 * Copies items in order into a DefaultEditableList and drops any item whose add throws Skip.
 */
package ic.base.arrays.ext.copy

import ic.base.escape.skip.Skip
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> Array<Item>.copyToList(): List<Item> {
	val result = DefaultEditableList<Item>()
	for (item in this) {
		try {
			result.add(item)
		} catch (skip: Skip) {}
	}
	result as List<Item>
	return result
}
