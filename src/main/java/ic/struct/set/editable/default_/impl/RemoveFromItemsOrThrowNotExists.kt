/*
 * Removes an item from the inline fields by nulling the first field equal to it, or throws
 * NotExistsException if none matches; the emptied field stays a hole that
 * addToItemsOrThrowAlreadyExists can fill later.
 */
package ic.struct.set.editable.default_.impl

import ic.base.throwables.NotExistsException
import ic.struct.set.editable.default_.DefaultEditableSet

@Suppress("UNCHECKED_CAST")
@Throws(NotExistsException::class)
internal fun <Item> DefaultEditableSet<Item>.removeFromItemsOrThrowNotExists(
        item: Item
) {
    when {
        item0    == item -> item0 = null
        item1    == item -> item1 = null
        item2    == item -> item2 = null
        item3    == item -> item3 = null
        item4    == item -> item4 = null
        item5    == item -> item5 = null
        item6    == item -> item6 = null
        item7    == item -> item7 = null
        else -> throw NotExistsException
    }
}
