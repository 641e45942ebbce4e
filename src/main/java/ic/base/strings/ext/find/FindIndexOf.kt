/*
 * Wraps String.indexOf so that a negative result, meaning not found, is thrown as
 * NotExistsException rather than returned.
 */
package ic.base.strings.ext.find

import ic.base.throwables.NotExistsException

@Throws(NotExistsException::class)
inline fun String.findIndexOfOrThrowNotExists (substring: String, startIndex: Int = 0): Int {
	val index = this.indexOf(string = substring, startIndex = startIndex)
	if (index < 0) throw NotExistsException
	return index
}


@Throws(NotExistsException::class)
inline fun String.findIndexOfOrThrowNotExists (character: Char): Int {
	// Searches from index 0 only; this overload has no start index.
	val index = this.indexOf(char = character)
	if (index < 0) throw NotExistsException
	return index
}
