/*
 * Returns the list item with the smallest Float key from the caller's function, reading each item
 * once and keeping the first item with the lowest key. minByOrThrow throws EmptyException on an
 * empty list, and minBy converts that into a RuntimeException.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

/* -------------------------------------- OrThrow -------------------------------------- */

/* ------------------------ Float32 ------------------------ */

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.minByOrThrow (itemToFloat32: (Item) -> Float): Item {

	val length = length
	var isFinalAnswerFound = false
	var resultValue: Float = Float.POSITIVE_INFINITY
	// Item may be nullable, so a null resultItem does not mean "nothing found"; the flag decides
	// that before the unchecked cast.
	var resultItem: Item? = null

	var index = 0L
	while (index < length) {
		val newItem = get(index)
		val newValue = itemToFloat32(newItem)

		if (isFinalAnswerFound) {
			// Strict less-than keeps the earliest minimum: keys 5, 2, 2 return the item at index
			// 1.
			if (newValue < resultValue) {
				resultItem = newItem
				resultValue = newValue
			}
		} else {
			isFinalAnswerFound = true
			resultItem = newItem
			resultValue = newValue
		}

		index++
	}

	@Suppress("UNCHECKED_CAST")
	return if (isFinalAnswerFound) resultItem as Item else throw EmptyException

}


inline fun <Item> List<out Item>.minBy (itemToFloat32: (Item) -> Float): Item {
	try {

		val length = length
		var isFinalAnswerFound = false
		var resultValue: Float = Float.POSITIVE_INFINITY
		var resultItem: Item? = null

		var index = 0L
		while (index < length) {
			val newItem = get(index)
			val newValue = itemToFloat32(newItem)

			if (isFinalAnswerFound) {
				if (newValue < resultValue) {
					resultItem = newItem
					resultValue = newValue
				}
			} else {
				isFinalAnswerFound = true
				resultItem = newItem
				resultValue = newValue
			}

			index++
		}

		@Suppress("UNCHECKED_CAST")
		if (isFinalAnswerFound) return resultItem as Item
		else throw EmptyException

	} catch (throwable: EmptyException) {
		// The empty case leaves minBy as a RuntimeException carrying no message.
		throw RuntimeException()
	}
}
