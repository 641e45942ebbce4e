/*
 * Converts items in array order into a DefaultEditableList returned as a List; a skipped item
 * leaves no gap, so later results move down.
 */
package ic.base.arrays.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <OldItem, NewItem> Array<OldItem>.copyConvertToList(@Skippable convertItem: (OldItem) -> NewItem): List<NewItem> {
	val result = DefaultEditableList<NewItem>()
	for (item in this) {
		// Items whose conversion throws Skip are left out
		try {
			result.add(convertItem(item))
		} catch (skip: Skip) {}
	}
	return result
}
