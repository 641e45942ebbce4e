package ic.util.text.numbers

import ic.base.throwables.UnableToParseException

/**
 * Decimal digits with an optional sign, as Long.parseLong reads them.
 */
@Throws(UnableToParseException::class)
fun parseInt64OrThrowUnableToParse(string: String): Long =
	try { string.toLong() } catch (e: NumberFormatException) { throw UnableToParseException }
