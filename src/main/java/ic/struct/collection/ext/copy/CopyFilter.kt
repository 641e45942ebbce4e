/*
 * Copies into a new editable list, in iteration order, only the items for which condition returns
 * true; with no match the list is empty.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item> Collection<Item>.copyFilter (crossinline condition: (Item) -> Boolean): List<Item> =
	(DefaultEditableList<Item>() as EditableList<Item>).apply { this@copyFilter.doForEach { if (condition(it)) add(it) }}
