/*
 * Clears the first slot in the item's bucket that holds an equal item, and throws
 * NotExistsException when none of the eight slots matches.
 */
package ic.struct.set.editable.default_.impl

import ic.base.throwables.NotExistsException
import ic.struct.set.editable.default_.DefaultEditableSet
import kotlin.math.absoluteValue

@Suppress("UNCHECKED_CAST")
@Throws(NotExistsException::class)
internal fun <Item> DefaultEditableSet<Item>.removeFromGridOrThrowNotExists(
        item: Item
) {
    val bucketIndex = (item.hashCode()).absoluteValue % bucketsCount
    val grid = grid!!
    var gridIndex = bucketIndex * 8
    for (i in 0 until 8) {
        if (grid[gridIndex] == item) {
            // The slot is only emptied, not compacted, so lookups must scan the whole bucket.
            this.grid!![gridIndex] = null
            return
        }
        gridIndex++
    }

    throw NotExistsException
}
