/*
 * Adds an item to its grid bucket unless an equal item is already there, in which case it throws
 * AlreadyExistsException. A full bucket doubles the grid and rehashes everything, as addToGrid
 * does.
 */
package ic.struct.set.editable.default_.impl

import ic.base.throwables.AlreadyExistsException
import ic.struct.set.editable.default_.DefaultEditableSet
import kotlin.math.absoluteValue

@Suppress("UNCHECKED_CAST")
@Throws(AlreadyExistsException::class)
internal fun <Item> DefaultEditableSet<Item>.addToGridOrThrowAlreadyExists(
        item: Item
) {
    var freeGridIndex = -1

    val bucketIndex = (item.hashCode()).absoluteValue % bucketsCount
    val grid = grid!!
    var gridIndex = bucketIndex * 8
    // All eight slots are scanned even after a free one is found, since removals leave empty holes
    // before later items in the same bucket.
    for (i in 0 until 8) {
        val current = grid[gridIndex]
        if (current == null && freeGridIndex < 0) freeGridIndex = gridIndex
        if (current == item) throw AlreadyExistsException
        gridIndex++
    }

    if (freeGridIndex < 0) {
        // Bucket is full: double the buckets count and rehash everything
        val oldGrid = this.grid!!
        bucketsCount *= 2
        this.grid = Array(bucketsCount * 8) { null }
        for (oldItem in oldGrid) {
            if (oldItem != null) addToGrid(oldItem as Item)
        }
        addToGrid(item)
    } else {
        this.grid!![freeGridIndex] = item
    }
}
