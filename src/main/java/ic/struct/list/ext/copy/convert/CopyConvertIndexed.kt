/*
 * Passes each item and its source index to convertItem and collects the results in a new editable
 * list. A Skip drops that item, so later results still receive their original indices, not their
 * output positions.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> List<Item>.copyConvertIndexed(
    @Skippable convertItem: (index: Long, item: Item) -> NewItem
) : List<NewItem> {
    val newList: EditableList<NewItem> = DefaultEditableList()
    val length = this.length
    for (i in 0L until length) {
        val item = get(i)
        try {
            newList.add(convertItem(i, item))
        } catch (skip: Skip) {}
    }
    return newList
}
