/*
 * Finds the list item whose Float key, computed by the caller's function, is largest, in one pass
 * over indices 0 to length-1 that calls the function once per item. The OrThrow form reports an
 * empty list with EmptyException, while findMaxByFloat32 runs the same pass and turns that case
 * into a RuntimeException.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.findMaxByFloat32OrThrowEmpty (itemToFloat32: (Item) -> Float): Item {

	val length = length
	// The flag, not the starting values, decides whether a result exists: Item may be a nullable
	// type, so a null maxItem cannot mean "nothing found", and keys that are all negative infinity
	// still yield the first item.
	var isFoundAny = false
	var maxItem: Item? = null
	var maxValue = Float.NEGATIVE_INFINITY

	var index = 0L
	while (index < length) {

		val item = get(index)
		val value = itemToFloat32(item)

		if (isFoundAny) {
			// Strict comparison keeps the earliest of equal keys: keys 3, 7, 7 return the item at
			// index 1.
			if (value > maxValue) {
				maxItem = item
				maxValue = value
			}
		} else {
			isFoundAny = true
			maxItem = item
			maxValue = value
		}

		index++
	}

	@Suppress("UNCHECKED_CAST")
	if (isFoundAny) return maxItem as Item
	else throw EmptyException

}

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.findMaxByFloat32 (itemToFloat32: (Item) -> Float): Item {
	try {

		val length = length
		var isFoundAny = false
		var maxItem: Item? = null
		var maxValue = Float.NEGATIVE_INFINITY

		var index = 0L
		while (index < length) {

			val item = get(index)
			val value = itemToFloat32(item)

			if (isFoundAny) {
				if (value > maxValue) {
					maxItem = item
					maxValue = value
				}
			} else {
				isFoundAny = true
				maxItem = item
				maxValue = value
			}

			index++
		}

		@Suppress("UNCHECKED_CAST")
		if (isFoundAny) return maxItem as Item
		else throw EmptyException

	} catch (throwable: EmptyException) {
		throw RuntimeException()
	}
}
