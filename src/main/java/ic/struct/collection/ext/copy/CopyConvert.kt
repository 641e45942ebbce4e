/*
 * Maps each item through convertItem into a new editable list, in iteration order; a Skip thrown
 * by the converter drops that item instead of ending the copy.
 */
package ic.struct.collection.ext.copy

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> Collection<Item>.copyConvert (
	@Skippable crossinline convertItem: (Item) -> NewItem
): Collection<NewItem> {
	val result: EditableList<NewItem> = DefaultEditableList()
	this.doForEach {
		try {
			result.add(convertItem(it))
		} catch (skip: Skip) {}
	}
	return result
}
