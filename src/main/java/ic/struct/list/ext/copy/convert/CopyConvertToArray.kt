/*
 * Converts items into a buffering editable list, leaving out any whose conversion throws Skip,
 * then copies the result into a Kotlin Array. NewItem must be reified to create that typed array.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, reified NewItem> List<Item>.copyConvertToArray(
    @Skippable convertItem: (item: Item) -> NewItem
): Array<NewItem> {
    val newList: EditableList<NewItem> = DefaultEditableList()
    val length = this.length
    for (index in 0L until length) {
        val item = get(index)
        try {
            val convertedItem = convertItem(item)
            newList.add(convertedItem)
        } catch (skip: Skip) {}
    }
    val convertedList: List<NewItem> = newList
    // The length is narrowed to Int because JVM arrays are indexed by Int.
    return Array(convertedList.length.toInt()) { index -> convertedList.get(index.toLong()) }
}
