/*
 * Maps items into a new list, passing the converter the index the result would get, so skipped
 * items use up no index.
 */
package ic.struct.collection.ext.copy

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> Collection<Item>.copyConvertIndexed (@Skippable crossinline convertItem: (Long, Item) -> NewItem): Collection<NewItem> {
	val newCollection: EditableList<NewItem> = DefaultEditableList()
	this.doForEach {
		// Index is the current result length: for items a, b, c where b throws Skip, c gets index
		// 1, not 2.
		val index = newCollection.length
		// A thrown Skip leaves the item out
		try {
			newCollection.add(convertItem(index, it))
		} catch (skip: Skip) {}
	}
	return newCollection
}
