/*
 * Replaces in place, by index, each item that matches predicate with replacer's result, leaving
 * the others untouched.
 */
package ic.struct.list.editable

import ic.struct.array.ext.set

fun <Item> EditableList<Item>.replaceAll(predicate: (Item) -> Boolean, replacer: (Item) -> Item) {
    val length: Long = length
    var index = 0L; while (index < length) {
        val item: Item = get(index)
        if (predicate(item)) {
            set(index, replacer(item))
        }
    index++ }
}
