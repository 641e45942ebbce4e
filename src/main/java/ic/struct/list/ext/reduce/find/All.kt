/*
 * True unless some item fails the condition; the scan stops at the first failure, and an empty
 * list gives true.
 */
package ic.struct.list.ext.reduce.find

import ic.struct.list.List

fun <Item> List<Item>.all(condition: (item: Item) -> Boolean): Boolean {
	val length = length
	var index = 0L; var item: Item
	while (index < length) {
		item = this[index++]
		if (condition(item).not()) return false
	}
	return true
}
