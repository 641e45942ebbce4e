/*
 * Returns the largest value that itemToInt32 yields over the items, or Int.MIN_VALUE for an empty
 * array.
 */
package ic.base.arrays.ext

fun <Item : Any> Array<Item>.maxInt32 (itemToInt32: (item: Item) -> Int): Int {
	var max = Int.MIN_VALUE
	indices.forEach { i ->
		val int32 = itemToInt32(this[i])
		if (int32 > max) {
			max = int32
		}
	}
	return max
}
