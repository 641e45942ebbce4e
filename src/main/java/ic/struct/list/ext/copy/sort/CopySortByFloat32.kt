/*
 * Returns a new list sorted ascending by a Float key, leaving the receiver unchanged by sorting a
 * mutable copy and copying it back.
 */
package ic.struct.list.ext.copy.sort

import ic.base.kcollections.ext.copy.copyToList
import ic.struct.list.List
import ic.struct.list.ext.copy.copyToKotlinMutableList

fun <Item> List<out Item>.copySortByFloat32 (itemToFloat32: (Item) -> Float): List<Item> {

	val resKotlinList = this.copyToKotlinMutableList()

	// The key is recomputed on every comparison rather than cached per item.
	resKotlinList.sortWith(Comparator { item1, item2 ->
		itemToFloat32(item1).compareTo(
			itemToFloat32(item2)
		)
	})

	return resKotlinList.copyToList()
}
