package ic.base.arrays.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * Example: from [a, b, c] with b skipped, a gets index 0 and c gets index 1.
 */
fun <OldItem, NewItem> Array<OldItem>.copyConvertToListIndexed(@Skippable convertItem: (index: Int, OldItem) -> NewItem): List<NewItem> {
	val result = DefaultEditableList<NewItem>()
	// Counts only the items actually added, so skipped items don't advance it
	var index = 0
	for (item in this) {
		try {
			result.add(convertItem(index, item))
			index++
		} catch (skip: Skip) {}
	}
	// Frozen only after every item has been added.
	result.freeze()
	return result
}
