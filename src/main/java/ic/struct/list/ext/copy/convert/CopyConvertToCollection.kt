/*
 * Converts items in order into a new editable list and returns it as a Collection. A Skip drops
 * only the current item.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> List<Item>.copyConvertToCollection(
    @Skippable convertItem: (Item) -> NewItem
) : Collection<NewItem> {

    val newList: EditableList<NewItem> = DefaultEditableList()

    val length = this.length
    for (index in 0L until length) {
        // The outer handler catches a Break thrown by get or by the lambda and stops the loop,
        // keeping the items already added.
        try {
            val item = get(index)
            try { newList.add(convertItem(item)) } catch (skip: Skip) {}
        } catch (b: Break) {
            break
        }
    }

    return newList
}
