/*
 * Finds the smallest mapped Int; an empty array yields Int.MAX_VALUE.
 */
package ic.base.arrays.ext

fun <Item> Array<Item>.minInt32(itemToInt32: (Item) -> Int): Int {
	var min = Int.MAX_VALUE
	for (i in indices) {
		val int = itemToInt32(this[i])
		if (int < min) min = int
	}
	return min
}
