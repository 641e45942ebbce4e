/*
 * Every parser here builds on one checked parser that turns toFloat's NumberFormatException into
 * UnableToParseException. The others rethrow it as RuntimeException, return null or call a
 * fallback.
 */
package ic.base.strings.ext.parse

import ic.base.throwables.UnableToParseException

@Throws(UnableToParseException::class)
fun String.parseFloat32OrThrowUnableToParse (): Float {
	try {
		return this.toFloat()
	} catch (e: NumberFormatException) {
		throw UnableToParseException
	}
}


fun String.parseFloat32 (): Float {
	try {
		return parseFloat32OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		throw RuntimeException("string: ${this}")
	}
}


fun String.parseFloat32OrNull (): Float? {
	try {
		return parseFloat32OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		return null
	}
}


fun String.parseFloat32Or (ifUnableToParse: () -> Float): Float {
	try {
		return parseFloat32OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		// The fallback is evaluated only when parsing fails.
		return ifUnableToParse()
	}
}
