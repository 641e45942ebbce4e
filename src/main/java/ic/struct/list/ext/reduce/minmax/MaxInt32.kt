/*
 * Computes the largest Int key produced by the caller's function over a list. Every form uses the
 * same single pass that takes the first key and then keeps strictly larger ones; an empty list
 * throws EmptyException, throws RuntimeException, or yields the caller's fallback.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxInt32OrThrowEmpty (itemToInt32: (Item) -> Int): Int {

	var isFinalAnswerFound = false
	// Int.MIN_VALUE is only a placeholder; the flag lets the first key replace it, even when that
	// key equals it.
	var result: Int = Int.MIN_VALUE
	val length = length

	var index = 0L
	while (index < length) {

		val value = itemToInt32(this[index])
		if (isFinalAnswerFound) {
			// Keys -5, 3, 3 give 3.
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



@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxInt32 (itemToInt32: (Item) -> Int): Int {

	try {

		var isFinalAnswerFound = false
		var result: Int = Int.MIN_VALUE

		val length = length
		var index = 0L
		while (index < length) {

			val value = itemToInt32(this[index])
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
		// Replacing EmptyException here means an empty list fails with a RuntimeException that
		// carries no message.
		throw RuntimeException()
	}

}


@Throws(EmptyException::class)
inline fun <Item> List<out Item>.maxInt32 (or: Int, itemToInt32: (Item) -> Int): Int {

	try {

		var isFinalAnswerFound = false
		var result: Int = Int.MIN_VALUE

		val length = length
		var index = 0L
		while (index < length) {

			val value = itemToInt32(this[index])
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
		// The fallback is used only for an empty list: for keys -5, -2 with or = 0 the result is
		// still -2.
		return or
	}

}
