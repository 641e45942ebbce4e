/*
 * List-typed form of copyConvertIndexed: converts items in order, giving each the next free index
 * in the result.
 */
package ic.struct.collection.ext.copy

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> Collection<Item>.copyConvertToListIndexed (
	@Skippable crossinline convertItem: (Long, Item) -> NewItem
): List<NewItem> {
	val newCollection: EditableList<NewItem> = DefaultEditableList()
	this.doForEach {
		// Reading length before adding keeps indices dense: if the first item throws Skip, the
		// second still gets index 0.
		val index = newCollection.length
		try {
			newCollection.add(convertItem(index,it))
		} catch (skip: Skip) {}
	}
	return newCollection
}
