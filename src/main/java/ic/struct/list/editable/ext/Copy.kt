/*
 * Makes a new DefaultEditableList holding this list's items in the same order, reading each index
 * once.
 */
package ic.struct.list.editable.ext

import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> EditableList<Item>.copy (): EditableList<Item> {

	val result = DefaultEditableList<Item>()

	for (index in 0L until length) result.add(get(index))

	return result

}
