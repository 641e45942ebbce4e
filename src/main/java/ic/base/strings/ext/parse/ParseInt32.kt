/*
 * Parses with toInt and maps NumberFormatException to UnableToParseException. Rethrowing, null,
 * lambda-fallback and constant-fallback forms wrap that checked parser.
 */
package ic.base.strings.ext.parse

import ic.base.throwables.UnableToParseException

@Throws(UnableToParseException::class)
inline fun String.parseInt32OrThrowUnableToParse (): Int {
	try {
		// Overflow fails too: "2147483647" parses, while "2147483648" throws and becomes
		// UnableToParseException.
		return this.toInt()
	} catch (e: NumberFormatException) {
		throw UnableToParseException
	}
}


fun String.parseInt32 (): Int {
	try {
		return parseInt32OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		throw UnableToParseException.Runtime("string: ${this}")
	}
}


/**
 * The lambda runs only on failure; the Int overload below returns a fixed value instead.
 */
inline fun String.parseInt32 (or: () -> Int): Int {
	try {
		return parseInt32OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		return or()
	}
}


fun String.parseInt32OrNull (): Int? {
	try {
		return parseInt32OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		return null
	}
}


inline fun String.parseInt32 (or: Int): Int {
	try {
		return parseInt32OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		return or
	}
}
