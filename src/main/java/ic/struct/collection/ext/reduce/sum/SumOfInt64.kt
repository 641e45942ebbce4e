/*
 * Sums a Long from each item via doForEach; empty gives 0L, overflow wraps.
 */
package ic.struct.collection.ext.reduce.sum

import ic.struct.collection.Collection

inline fun <reified Item> Collection<Item>.sumOfInt64 (

	crossinline itemToInt64: (Item) -> Long

) : Long {

	var sum = 0L

	doForEach { item -> sum += itemToInt64(item) }

	return sum

}
