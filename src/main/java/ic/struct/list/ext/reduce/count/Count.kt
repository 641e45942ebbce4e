/*
 * Counts the items that satisfy the condition in one index-order pass; an empty list gives 0.
 */
package ic.struct.list.ext.reduce.count

import ic.struct.list.List

inline fun <Item> List<Item>.count(
	condition: (item: Item) -> Boolean
): Long {
	val length = length
	var count = 0L
	var index = 0L; var item: Item
	while (index < length) { item = this[index++]
		if (condition(item)) count++
	}
	return count
}
