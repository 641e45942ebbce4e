/*
 * Parses hex text as a Long and then truncates it to Int, so "ffffffff" gives -1; malformed text
 * throws UnableToParseException.
 */
package ic.util.text.numbers.hex

import ic.base.throwables.UnableToParseException

@Throws(UnableToParseException::class)
fun parseInt32FromHexStringOrThrow(hexString: String): Int {
	return try {
		hexString.toLong(16).toInt()
	} catch (e: NumberFormatException) {
		throw UnableToParseException
	}
}
