/*
 * Computes the largest Long key over a list's items with the caller's function. Each form scans
 * indices 0 to length-1 once, taking the first key as the seed and keeping strictly larger keys;
 * an empty list throws EmptyException, throws RuntimeException, or returns the caller's fallback.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxInt64OrThrowEmpty (itemToInt64: (Item) -> Long): Long {

	var isFinalAnswerFound = false
	// Long.MIN_VALUE is overwritten by the first key, so an empty list never returns it.
	var result: Long = Long.MIN_VALUE
	val length = length

	var index = 0L
	while (index < length) {

		val value = itemToInt64(this[index])
		if (isFinalAnswerFound) {
			// Keys 10, 40, 25 give 40.
			if (value > result) result = value
		} else {
			isFinalAnswerFound = true
			result = value
		}

		index++
	}

	return if (isFinalAnswerFound) result else throw EmptyException

}



@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxInt64 (itemToInt64: (Item) -> Long): Long {
	try {

		var isFinalAnswerFound = false
		var result: Long = Long.MIN_VALUE
		val length = length

		var index = 0L
		while (index < length) {

			val value = itemToInt64(this[index])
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
		// The empty case surfaces as a RuntimeException with no message.
		throw RuntimeException()
	}
}


@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxInt64 (or: Long, itemToInt64: (Item) -> Long): Long {
	try {

		var isFinalAnswerFound = false
		var result: Long = Long.MIN_VALUE
		val length = length

		var index = 0L
		while (index < length) {

			val value = itemToInt64(this[index])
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
		// Only an empty list reaches this point, so a non-empty list whose maximum is below or
		// still returns that maximum.
		return or
	}
}
