/*
 * Stores an item, unchecked for duplicates, in the first empty slot of its hash bucket, a run of
 * eight consecutive grid slots.
 */
package ic.struct.set.editable.default_.impl

import ic.struct.set.editable.default_.DefaultEditableSet
import kotlin.math.absoluteValue

@Suppress("UNCHECKED_CAST")
internal fun <Item> DefaultEditableSet<Item>.addToGrid(
        item: Item
) {
    val bucketIndex = (item.hashCode()).absoluteValue % bucketsCount
    val grid = grid!!
    // Bucket b spans slots b*8 to b*8+7; hashCode 13 with bucketsCount 4 gives slots 8 to 15.
    var gridIndex = bucketIndex * 8
    for (i in 0 until 8) {
        if (grid[gridIndex] == null) {
            this.grid!![gridIndex] = item
            return
        }
        gridIndex++
    }

    // Bucket is full: double the buckets count and rehash everything
    val oldGrid = this.grid!!
    bucketsCount *= 2
    this.grid = Array(bucketsCount * 8) { null }
    for (oldItem in oldGrid) {
        if (oldItem != null) addToGrid(oldItem as Item)
    }
    addToGrid(item)
}
