/*
 * Adds the mapped Double of every item; an empty iterable gives 0.0.
 */
package ic.base.kcollections

fun <Item> Iterable<Item>.sumByFloat64(itemToFloat64: (Item) -> Double) : Double {
	var sum = 0.0
	forEach { item -> sum += itemToFloat64(item) }
	return sum
}
