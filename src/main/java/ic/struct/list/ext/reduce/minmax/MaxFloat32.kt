/*
 * Computes the largest Float key over a list's items, returning the key rather than the item. All
 * three forms share one loop that seeds the result with the first key; they differ only on an
 * empty list, which throws EmptyException, throws RuntimeException, or returns null.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

/* -------------------------------------- OrThrow -------------------------------------- */

/* ------------------------ Float32 ------------------------ */

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxFloat32OrThrow (itemToFloat32: (Item) -> Float): Float {

	// The flag makes the first key the result whatever it is, so the negative-infinity start value
	// matters only to the compiler.
	var isFinalAnswerFound = false
	var result: Float = Float.NEGATIVE_INFINITY
	val length = length

	var index = 0L
	while (index < length) {
		val value = itemToFloat32(get(index))
		if (isFinalAnswerFound) {
			// Keys 2, 9, 4 give 9; a NaN first key is never replaced, since no comparison with NaN
			// is true.
			if (value > result) result = value
		} else {
			isFinalAnswerFound = true
			result = value
		}
		index++
	}

	if (isFinalAnswerFound) return result
	else throw EmptyException

}



inline fun <Item> List<out Item>.maxFloat32 (itemToFloat32: (Item) -> Float): Float {
	try {

		var isFinalAnswerFound = false
		var result: Float = Float.NEGATIVE_INFINITY

		val length = length
		var index = 0L
		while (index < length) {

			val value = itemToFloat32(this[index])
			if (isFinalAnswerFound) {
				if (value > result) result = value
			} else {
				isFinalAnswerFound = true
				result = value
			}

			index++
		}

		if (isFinalAnswerFound) return result
		else throw ic.base.throwables.EmptyException

	} catch (throwable: EmptyException) {
		throw RuntimeException()
	}
}


/**
 * Null here means only an empty list, because every non-empty list produces a Float key.
 */
inline fun <Item> List<out Item>.maxFloat32OrNull (itemToFloat32: (Item) -> Float): Float? {

	var isFinalAnswerFound = false
	var result: Float = Float.NEGATIVE_INFINITY

	val length = length
	var index = 0L
	while (index < length) {

		val value = itemToFloat32(this[index])
		if (isFinalAnswerFound) {
			if (value > result) result = value
		} else {
			isFinalAnswerFound = true
			result = value
		}

		index++
	}

	return if (isFinalAnswerFound) result else null

}
