package ic.struct.list.ext.copy

import ic.base.escape.breakable.Break
import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

/**
 *
 * Copies items of [this] List into a new Collection.
 *
 * ALWAYS CREATES A NEW instance.
 *
 */
fun <Item> List<Item>.copyToCollection () : Collection<Item> {

	val buffer: EditableList<Item> = DefaultEditableList()

	// The result is a new list returned as a Collection, so it keeps order and duplicates.
	breakableForEach (
		action = { buffer.add(it) }
	)

	return buffer
}
