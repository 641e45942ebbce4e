/*
 * Wraps a given list in a reversed view, which is immutable only if that list reports itself
 * immutable.
 */
package ic.struct.list.reverse

import ic.struct.list.List

fun <Item> ReverseList(sourceList: List<Item>): ReverseList<Item> {
	
	return object : ReverseList<Item>() {
		
		override val sourceList get() = sourceList
		override val isSourceListImmutable get() = true
		
	}
	
}
