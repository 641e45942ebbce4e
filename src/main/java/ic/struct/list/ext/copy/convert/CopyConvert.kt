/*
 * Maps every item of the receiver, in source order, through convertItem into a new editable list
 * and returns that list.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.breakable.Break
import ic.base.escape.breakable.Breakable
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> List<Item>.copyConvert(
    @Breakable @Skippable convertItem: (Item) -> NewItem
): List<NewItem> {
    val newList: EditableList<NewItem> = DefaultEditableList()
    // A Break from the lambda ends the loop early, and the items converted before it are still
    // returned. A Skip is caught inside the loop, so it drops only the current item.
    try {
        val length = this.length
        for (index in 0L until length) {
            val item = get(index)
            try {
                newList.add(convertItem(item))
            } catch (skip: Skip) {}
        }
    } catch (b: Break) {}
    return newList
}
