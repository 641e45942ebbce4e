/*
 * copyToEditableList always builds a new list. The IfNotAlready variant returns this unchanged
 * when it is already editable, so edits then reach the original.
 */
package ic.struct.list.ext.copy

import ic.struct.list.ext.foreach.forEachIndexed
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> List<Item>.copyToEditableList () : EditableList<Item> {

	val list = DefaultEditableList<Item>()

	this.forEachIndexed { i, it ->
		list.add(it)
	}

	return list
}


fun <Item> List<Item>.copyToEditableListIfNotAlready () =

	if (this is EditableList<Item>) this
	else copyToEditableList()
