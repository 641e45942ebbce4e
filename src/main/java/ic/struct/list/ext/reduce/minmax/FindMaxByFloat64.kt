/*
 * Returns the list item with the largest Double key from the caller's function, seeding the result
 * with item 0 and replacing it only with strictly larger keys. findMaxByFloat64OrThrowEmpty throws
 * EmptyException on an empty list; findMaxByFloat64 turns that into a RuntimeException.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.findMaxByFloat64OrThrowEmpty (itemToFloat64: (Item) -> Double): Item {

	val length = length
	// The first item is taken unconditionally, so the negative-infinity start value is never
	// returned.
	var isFoundAny = false
	var maxItem: Item? = null
	var maxValue = Double.NEGATIVE_INFINITY

	var index = 0L
	while (index < length) {

		val item = get(index)
		val value = itemToFloat64(item)

		if (isFoundAny) {
			// A NaN key loses every comparison: keys NaN, 2, 5 keep the NaN item, while keys 2,
			// NaN, 5 return the item with key 5.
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
inline fun <Item> List<out Item>.findMaxByFloat64 (itemToFloat64: (Item) -> Double): Item {

	// The try block's value is the function's result; its only exit without a value is the
	// EmptyException that the catch replaces.
	return try {
		val length = length
		var isFoundAny = false
		var maxItem: Item? = null
		var maxValue = Double.NEGATIVE_INFINITY

		var index = 0L
		while (index < length) {

			val item = get(index)
			val value = itemToFloat64(item)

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
		if (isFoundAny) maxItem as Item
		else throw EmptyException

	} catch (throwable: EmptyException) {
		throw RuntimeException()
	}

}
