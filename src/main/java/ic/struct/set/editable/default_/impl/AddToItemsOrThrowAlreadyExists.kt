/*
 * Adds an item while the set keeps its contents in eight inline fields, and throws
 * AlreadyExistsException if an equal item is already there. When all eight fields are occupied,
 * their items are moved into a new grid of bucketsCount*8 slots, the fields are cleared, and the
 * new item goes into the grid too.
 */
package ic.struct.set.editable.default_.impl

import ic.base.throwables.AlreadyExistsException
import ic.struct.set.editable.default_.DefaultEditableSet

@Suppress("UNCHECKED_CAST")
@Throws(AlreadyExistsException::class)
internal fun <Item> DefaultEditableSet<Item>.addToItemsOrThrowAlreadyExists(
        item: Item
) {
    // The duplicate check runs before placing because an earlier free field could take the new
    // item while an equal one sits in a later field left behind by a removal.
    if (
            item0    == item ||
            item1    == item ||
            item2    == item ||
            item3    == item ||
            item4    == item ||
            item5    == item ||
            item6    == item ||
            item7    == item
    ) throw AlreadyExistsException

    when {
        item0 == null -> item0 = item
        item1 == null -> item1 = item
        item2 == null -> item2 = item
        item3 == null -> item3 = item
        item4 == null -> item4 = item
        item5 == null -> item5 = item
        item6 == null -> item6 = item
        item7 == null -> item7 = item
        else -> {
            // All inline slots taken: move the items into a grid
            grid = Array(bucketsCount * 8) { null }
            item0?.let { addToGrid(it as Item) }; item0 = null
            item1?.let { addToGrid(it as Item) }; item1 = null
            item2?.let { addToGrid(it as Item) }; item2 = null
            item3?.let { addToGrid(it as Item) }; item3 = null
            item4?.let { addToGrid(it as Item) }; item4 = null
            item5?.let { addToGrid(it as Item) }; item5 = null
            item6?.let { addToGrid(it as Item) }; item6 = null
            item7?.let { addToGrid(it as Item) }; item7 = null
            addToGrid(item)
        }
    }
}
