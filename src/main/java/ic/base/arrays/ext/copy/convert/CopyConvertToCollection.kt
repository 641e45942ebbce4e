/*
 * Maps items in order into a DefaultEditableList returned as a Collection; with skipped items the
 * result is smaller than the array.
 */
package ic.base.arrays.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.list.editable.default_.DefaultEditableList

fun <OldItem, NewItem> Array<OldItem>.copyConvertToCollection(@Skippable convertItem: (OldItem) -> NewItem): Collection<NewItem> {
	val result = DefaultEditableList<NewItem>()
	for (oldItem in this) {
		// Items whose conversion throws Skip are left out
		try {
			result.add(convertItem(oldItem))
		} catch (skip: Skip) {}
	}
	return result
}
