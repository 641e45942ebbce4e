package ic.util.text.numbers

import ic.base.throwables.UnableToParseException
import java.math.BigDecimal

/**
 * A decimal number, as the BigDecimal constructor reads it.
 */
@Throws(UnableToParseException::class)
fun parseBigDecimalOrThrowUnableToParse(string: String): BigDecimal =
	try { BigDecimal(string) } catch (e: NumberFormatException) { throw UnableToParseException }
