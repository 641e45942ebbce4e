/*
 * Builds a new editable list holding every item in iteration order, duplicates included.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> Collection<Item>.copyToEditableList(): EditableList<Item> =

	DefaultEditableList<Item>().apply {
		this@copyToEditableList.doForEach { add(it) }
	}
