/*
 * Converts each item in order into a new DefaultEditableList and returns it typed as an
 * EditableList, so callers can keep editing it. Items whose conversion throws Skip are left out.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> List<Item>.copyConvertToEditableList(
    @Skippable convertItem: (item: Item) -> NewItem
): EditableList<NewItem> {
    val newList: EditableList<NewItem> = DefaultEditableList()
    val length = this.length
    for (index in 0L until length) {
        val item = get(index)
        try {
            newList.add(convertItem(item))
        } catch (skip: Skip) {}
    }
    return newList
}
