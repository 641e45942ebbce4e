/*
 * Converts items with a running index and puts a freshly created separator between consecutive
 * kept results. For example, three kept items give a, sep, b, sep, c.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> List<Item>.copyConvertIndexed(
    initItemInBetween: () -> NewItem,
    @Skippable convertItem: (index: Long, item: Item) -> NewItem
) : List<NewItem> {
    val newList: EditableList<NewItem> = DefaultEditableList()
    // Counts only the items that were not skipped
    var i: Long = 0L
    val length = this.length
    for (index in 0L until length) {
        val item = get(index)
        try {
            // The item is converted before any separator is added, so a skipped item leaves no
            // stray separator. The index counts kept items: if the second of three is skipped, the
            // calls see 0, 1, 1.
            val convertedItem = convertItem(i, item)
            if (i > 0L) newList.add(initItemInBetween())
            newList.add(convertedItem)
            i++
        } catch (skip: Skip) {}
    }
    return newList
}
