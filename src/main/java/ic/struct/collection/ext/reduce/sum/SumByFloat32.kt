/*
 * Sums a Float taken from each item via doForEach; an empty collection gives 0f.
 */
package ic.struct.collection.ext.reduce.sum

import ic.struct.collection.Collection

inline fun <reified Item> Collection<Item>.sumByFloat32 (

	crossinline itemToFloat32: (Item) -> Float

) : Float {

	var sum = 0f

	doForEach { item -> sum += itemToFloat32(item) }

	return sum

}
