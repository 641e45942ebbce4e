/*
 * Maps items into a new typed array; the reified NewItem lets arrayOfNulls create an array of that
 * element type.
 */
package ic.base.arrays.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <OldItem, reified NewItem> Array<OldItem>.copyConvert(convertItem: (OldItem) -> NewItem): Array<NewItem> {
	val result = DefaultEditableList<NewItem>()
	for (oldItem in this) {
		// Items whose conversion throws Skip are left out
		try {
			result.add(convertItem(oldItem))
		} catch (skip: Skip) {}
	}
	result as List<NewItem>
	val length = result.length.toInt()
	// The list fixes the size after skips: 5 items with 2 skipped give an array of length 3.
	val array = arrayOfNulls<NewItem>(length)
	for (i in 0 until length) array[i] = result[i.toLong()]
	return array as Array<NewItem>
}
