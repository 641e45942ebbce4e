/*
 * Factory functions that build a DefaultEditableList, either empty or filled by appending the
 * given items one at a time in iteration order.
 */
package ic.struct.list.editable

import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> EditableList(): EditableList<Item> = DefaultEditableList()

fun <Item> EditableList(vararg items: Item): EditableList<Item> {
    val list = DefaultEditableList<Item>()
    for (item in items) list.add(item)
    return list
}

fun <Item> EditableList(items: Iterable<Item>): EditableList<Item> {
    val list = DefaultEditableList<Item>()
    for (item in items) list.add(item)
    return list
}
