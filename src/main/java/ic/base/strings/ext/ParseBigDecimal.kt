/*
 * Offers three ways to parse a string as BigDecimal through the same helper; they differ only in
 * how a failed parse surfaces.
 */
package ic.base.strings.ext

import ic.base.throwables.UnableToParseException
import ic.util.text.numbers.parseBigDecimalOrThrowUnableToParse
import java.math.BigDecimal

inline fun String.parseBigDecimalOrThrowUnableToParse(): BigDecimal =
		parseBigDecimalOrThrowUnableToParse(string = this)

fun String.parseBigDecimal() = try {
	parseBigDecimalOrThrowUnableToParse(string = this)
}
catch (exception: UnableToParseException) {
	// Turns the failure into UnableToParseException.Runtime whose message carries the offending
	// input.
	throw UnableToParseException.Runtime("string: $this")
}

/**
 * Turns only a parse failure into null; any other exception still propagates.
 */
inline fun String.parseBigDecimalOrNull() = try {
	parseBigDecimalOrThrowUnableToParse(string = this)
}
catch (exception: UnableToParseException) { null }
