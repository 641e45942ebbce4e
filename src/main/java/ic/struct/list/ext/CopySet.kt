/*
 * Returns a copy with the item at one index replaced; the Int overload widens the index and
 * delegates.
 */
package ic.struct.list.ext

import ic.struct.list.ext.foreach.forEachIndexed
import ic.base.primitives.int64.Int64
import ic.base.objects.ext.asInt64
import ic.struct.list.List
import ic.struct.list.fromarray.ListFromArray

fun <Item> List <out Item> .copySet (
	
	index: Int,
	item: Item
	
): List <Item> {
	
	return copySet (index.asInt64, item)
	
}




fun <Item> List <out Item> .copySet (
	
	index: Int64,
	item: Item
	
): List <Item> {
	
	val items = arrayOfNulls <Any> (length.toInt())
	
	// An index outside the list matches no position, so the copy then equals the original.
	forEachIndexed { itemIndex, itemItem ->
		
		if (itemIndex == index) items[itemIndex.toInt()] = item else
			items[itemIndex.toInt()] = itemItem
		
	}
	
	@Suppress("UNCHECKED_CAST")
	return ListFromArray (items, true) as List <Item>
	
}
