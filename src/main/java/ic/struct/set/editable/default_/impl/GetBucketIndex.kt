/*
 * Gives an item's bucket as its absolute hash modulo bucketsCount; hashCode -7 with 4 buckets
 * gives 3.
 */
package ic.struct.set.editable.default_.impl

import ic.struct.set.editable.default_.DefaultEditableSet
import kotlin.math.absoluteValue

@PublishedApi
internal fun <Item> DefaultEditableSet<Item>.getBucketIndex(
        item: Item
) = (item.hashCode()).absoluteValue % bucketsCount
