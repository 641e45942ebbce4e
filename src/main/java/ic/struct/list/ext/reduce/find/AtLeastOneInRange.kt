/*
 * Checks items from index from, inclusive, to index to, exclusive, stopping at the first match;
 * returns false when from is not below to.
 */
package ic.struct.list.ext.reduce.find

import ic.struct.list.List

fun <Item> List<Item>.atLeastOneInRange(from: Int, to: Int, predicate: (Item) -> Boolean): Boolean {
	var index = from
	var item: Item
	while (index < to) {
		item = get(index++.toLong())
		if (predicate(item)) return true
	}
	return false
}
