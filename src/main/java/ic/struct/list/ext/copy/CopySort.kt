/*
 * Sorts a copy made as a Kotlin MutableList, by natural order or by a comparison function, and
 * leaves the source unchanged.
 */
package ic.struct.list.ext.copy

import ic.base.kcollections.ext.copy.copyToList
import ic.struct.collection.ext.copy.copyToKotlinMutableList
import ic.struct.list.List

import kotlin.collections.sort
import kotlin.collections.sortWith

fun <Item : Comparable<Item>> List<Item>.copySort() : List<Item> = this.copyToKotlinMutableList().apply { sort() }.copyToList()


/**
 * compareItems follows Comparator rules: negative when the first item sorts earlier, zero when
 * equal, positive otherwise.
 */
fun <Item> List<Item>.copySort (

	compareItems : (Item, Item) -> Int

) : List<Item> = this.copyToKotlinMutableList().apply { sortWith { o1, o2 ->

	compareItems(o1, o2)

} }.copyToList()
