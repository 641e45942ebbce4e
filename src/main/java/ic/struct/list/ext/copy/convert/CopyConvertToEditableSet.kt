/*
 * Converts each item and collects the results in a new editable set. addIfNotExists stores a
 * repeated result only once, so [1, 2, 1] with identity gives {1, 2}. Items whose conversion
 * throws Skip are left out.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

inline fun <Item, NewItem> List<Item>.copyConvertToEditableSet(
    @Skippable convertItem: (Item) -> NewItem
): EditableSet<NewItem> {
    val newSet: EditableSet<NewItem> = DefaultEditableSet()
    val length = this.length
    for (index in 0L until length) {
        val item = get(index)
        try {
            val convertedItem = convertItem(item)
            newSet.addIfNotExists(convertedItem)
        } catch (skip: Skip) {}
    }
    return newSet
}
