/*
 * Returns the items sorted ascending by a Float key. It copies them into a mutable Kotlin list,
 * sorts that list in place, then copies it into an ic List.
 */
package ic.struct.collection.ext.copy.sort

import ic.base.kcollections.ext.copy.copyToList
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToKotlinMutableList
import ic.struct.list.List

fun <Item> Collection<Item>.copySortByFloat32ToList (itemToFloat32: (Item) -> Float): List<Item> {
    val list = this.copyToKotlinMutableList()
    // The key function runs on both sides of every comparison, so it is called many times per
    // item. sortWith is stable, so items with equal keys keep their copied order.
    list.sortWith { a, b -> itemToFloat32(a).compareTo(itemToFloat32(b)) }
    return list.copyToList()
}
