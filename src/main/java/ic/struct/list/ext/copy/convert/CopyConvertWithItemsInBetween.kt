/*
 * Converts items in order and places a separator from initItemInBetween between each pair of kept
 * results. ConvertedItem and ItemInBetween both extend NewItem, so both kinds of element fit in
 * the output list.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <OldItem, NewItem, ConvertedItem: NewItem, ItemInBetween: NewItem> List<OldItem>.copyConvert(
    initItemInBetween: () -> ItemInBetween,
    @Skippable convertItem: (OldItem) -> ConvertedItem
) : List<NewItem> {
    val newList: EditableList<NewItem> = DefaultEditableList()
    val length = this.length
    for (index in 0L until length) {
        val item = get(index)
        // A skipped item gets no separator before it
        val convertedItem = try { convertItem(item) } catch (skip: Skip) { continue }
        // The output is empty only before the first kept item, so no separator ever leads or
        // trails the result.
        if (newList.length != 0L) newList.add(initItemInBetween())
        newList.add(convertedItem)
    }
    return newList
}
