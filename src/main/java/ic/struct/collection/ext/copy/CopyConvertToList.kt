/*
 * List-typed form of copyConvert: each item is converted in iteration order into a new editable
 * list, and items whose converter throws Skip are omitted.
 */
package ic.struct.collection.ext.copy

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> Collection<Item>.copyConvertToList (@Skippable crossinline convertItem: (Item) -> NewItem): List<NewItem> {
	val result: EditableList<NewItem> = DefaultEditableList()
	this.doForEach {
		try {
			result.add(convertItem(it))
		} catch (skip: Skip) {}
	}
	return result
}
