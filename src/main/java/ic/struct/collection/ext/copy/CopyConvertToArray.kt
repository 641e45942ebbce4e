/*
 * Converts items into a list, leaving out any whose converter throws Skip, then copies the results
 * into an array; reified NewItem lets the array carry its element type.
 */
package ic.struct.collection.ext.copy

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, reified NewItem> Collection<Item>.copyConvertToArray (
	@Skippable crossinline convertItem: (Item) -> NewItem
): Array<NewItem> {
	val result: EditableList<NewItem> = DefaultEditableList()
	this.doForEach {
		try {
			result.add(convertItem(it))
		} catch (skip: Skip) {}
	}
	return (result as Collection<NewItem>).copyToList().run {
		// The list uses Long indices and Array uses Int ones, hence the conversions both ways.
		Array(length.toInt()) { get(it.toLong()) }
	}
}
