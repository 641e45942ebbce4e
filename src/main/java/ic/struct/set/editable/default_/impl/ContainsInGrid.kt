/*
 * Reports whether an equal item sits in any of the eight slots of the item's hash bucket.
 */
package ic.struct.set.editable.default_.impl

import ic.struct.set.editable.default_.DefaultEditableSet
import kotlin.math.absoluteValue

@Suppress("UNCHECKED_CAST")
internal fun <Item> DefaultEditableSet<Item>.containsInGrid(
        item: Item
): Boolean {
    val bucketIndex = item.hashCode().absoluteValue % bucketsCount
    val grid = grid!!
    var gridIndex = bucketIndex * 8
    // Empty slots don't end the search, because removals leave holes.
    for (i in 0 until 8) {
        if (grid[gridIndex] == item) return true
        gridIndex++
    }
    return false
}
