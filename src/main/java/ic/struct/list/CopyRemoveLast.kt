/*
 * Copies all items but the last into a new list; an empty list yields an empty one.
 */
package ic.struct.list

import ic.struct.list.fromklist.ListFromKotlinList

internal fun <Item> List<out Item>.copyRemoveLast(): List<Item> {
	val array = ArrayList<Item>()
	val stopIndex = length.toLong() - 1
	var index = 0.toLong()
	while (index < stopIndex) {
		array.add(this[index])
		index++
	}
	return ListFromKotlinList(array, true)
}
