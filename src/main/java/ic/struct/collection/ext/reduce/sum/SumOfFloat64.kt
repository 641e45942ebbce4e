/*
 * Sums a Double taken from each item via doForEach; an empty collection gives 0.0.
 */
package ic.struct.collection.ext.reduce.sum

import ic.struct.collection.Collection

inline fun <reified Item> Collection<Item>.sumOfFloat64 (

	crossinline itemToFloat64: (Item) -> Double

): Double {

	var sum : Double = 0.0

	doForEach { item -> sum += itemToFloat64(item) }

	return sum

}
