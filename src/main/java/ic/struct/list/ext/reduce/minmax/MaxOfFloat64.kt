/*
 * Computes the largest Double key over a list with the caller's function. Four entry points share
 * one loop: the first key seeds the result and only strictly greater keys replace it. They differ
 * on an empty list, where they throw EmptyException, throw RuntimeException, return the supplied
 * fallback, or return null.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

/* -------------------------------------- OrThrow -------------------------------------- */

/* ------------------------ Float64 ------------------------ */

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxOfOrThrow (itemToFloat64: (Item) -> Double): Double {

	var isFinalAnswerFound = false
	// The flag, not the negative-infinity start value, marks whether any key was seen.
	var result: Double = Double.NEGATIVE_INFINITY
	val length = length

	var index = 0L
	while (index < length) {
		val value = itemToFloat64(get(index))
		if (isFinalAnswerFound) {
			// A NaN key compares false both ways: keys 1, NaN, 3 give 3, but a NaN first key is
			// returned unchanged.
			if (value > result) result = value
		} else {
			isFinalAnswerFound = true
			result = value
		}
		index++
	}

	return if (isFinalAnswerFound) result else throw EmptyException

}



inline fun <Item> List<out Item>.maxOf (itemToFloat64: (Item) -> Double): Double {
	try {

		var isFinalAnswerFound = false
		var result: Double = Double.NEGATIVE_INFINITY

		val length = length
		var index = 0L
		while (index < length) {
			val value = itemToFloat64(get(index))
			if (isFinalAnswerFound) {
				if (value > result) result = value
			} else {
				isFinalAnswerFound = true
				result = value
			}
			index++
		}

		if (isFinalAnswerFound) return result
		else throw EmptyException

	} catch (throwable: EmptyException) {
		// Any empty list ends here as a RuntimeException with no message.
		throw RuntimeException()
	}
}


inline fun <Item> List<out Item>.maxOf (or: Double, itemToFloat64: (Item) -> Double): Double {
	try {

		var isFinalAnswerFound = false
		var result: Double = Double.NEGATIVE_INFINITY

		val length = length
		var index = 0L
		while (index < length) {
			val value = itemToFloat64(get(index))
			if (isFinalAnswerFound) {
				if (value > result) result = value
			} else {
				isFinalAnswerFound = true
				result = value
			}
			index++
		}

		return if (isFinalAnswerFound) result else throw EmptyException

	} catch (throwable: EmptyException) {
		// The fallback replaces only the empty case; keys -4, -1 with or = 0.0 still return -1.0.
		return or
	}
}


/**
 * Null marks an empty list, because any non-empty list produces a Double.
 */
inline fun <Item> List<out Item>.maxOfOrNull (itemToFloat64: (Item) -> Double): Double? {

	var isFinalAnswerFound = false
	var maxValue: Double = Double.NEGATIVE_INFINITY

	val length = length
	var index = 0L
	while (index < length) {
		val value = itemToFloat64(this[index])

		if (isFinalAnswerFound) {
			if (value > maxValue) maxValue = value

		} else {
			isFinalAnswerFound = true
			maxValue = value
		}

		index++
	}

	return if (isFinalAnswerFound) maxValue else null

}
