/*
 * Returns the Long index of the item with the smallest Double key, scanning front to back and
 * evaluating the key once per item. indexOfMinOrThrow throws EmptyException on an empty list;
 * indexOfMin converts that case into a RuntimeException.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

/* -------------------------------------- OrThrow -------------------------------------- */

/* ------------------------ Float64 ------------------------ */

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.indexOfMinOrThrow (itemToValue: (Item) -> Double): Long {

	var isFinalAnswerFound = false
	// Minus one is never returned: a non-empty list overwrites it at index 0, and an empty list
	// throws.
	var resultIndex: Long = -1
	var resultValue: Double = Double.POSITIVE_INFINITY

	val length = length
	var index = 0L
	while (index < length) {

		val value = itemToValue(this[index])
		if (isFinalAnswerFound) {
			// Strict less-than keeps the lowest index among equal minima: keys 4, 1, 1 give index
			// 1.
			if (value < resultValue) {
				resultIndex = index
				resultValue = value
			}
		} else {
			isFinalAnswerFound = true
			resultIndex = index
			resultValue = value
		}

		index++

	}

	if (isFinalAnswerFound) return resultIndex
	else throw EmptyException

}



inline fun <Item> List<out Item>.indexOfMin (itemToValue: (Item) -> Double): Long {
	try {

		var isFinalAnswerFound = false
		var resultIndex: Long = -1
		var resultValue: Double = Double.POSITIVE_INFINITY

		val length = length
		var index = 0L
		while (index < length) {

			val value = itemToValue(this[index])
			if (isFinalAnswerFound) {
				if (value < resultValue) {
					resultIndex = index
					resultValue = value
				}
			} else {
				isFinalAnswerFound = true
				resultIndex = index
				resultValue = value
			}

			index++

		}

		if (isFinalAnswerFound) return resultIndex
		else throw ic.base.throwables.EmptyException

	} catch (throwable: EmptyException) {
		// Because the empty case becomes a RuntimeException, callers of indexOfMin have no checked
		// EmptyException to handle.
		throw RuntimeException()
	}
}
