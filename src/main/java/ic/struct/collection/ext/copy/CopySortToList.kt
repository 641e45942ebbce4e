/*
 * Copies the collection into a fresh ArrayList, sorts that copy, then copies it into a library
 * List, so the source is left unsorted.
 */
package ic.struct.collection.ext.copy

import ic.base.kcollections.ext.copy.copyToList
import ic.struct.collection.Collection
import ic.struct.list.List

fun <Item : Comparable<Item>> Collection<Item>.copySortToList(): List<Item> =
	copyToKotlinMutableList()
		.apply { sort() }
		.copyToList()


/**
 * compareItems follows the comparator sign rule, so a negative result puts item1 before item2.
 */
fun <Item> Collection<Item>.copySortToList(compareItems: (Item, Item) -> Int): List<Item> =
	copyToKotlinMutableList()
		.apply { sortWith { item1, item2 -> compareItems(item1, item2) } }
		.copyToList()
