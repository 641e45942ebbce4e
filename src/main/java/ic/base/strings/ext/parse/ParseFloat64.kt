package ic.base.strings.ext.parse

import ic.base.throwables.UnableToParseException

@Throws(UnableToParseException::class)
inline fun String.parseFloat64OrThrowUnableToParse (): Double {
	try {
		return this.toDouble()
	} catch (e: NumberFormatException) {
		throw UnableToParseException
	}
}


fun String.parseFloat64 (): Double {
	try {
		return parseFloat64OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		// Unlike parseFloat32, the unchecked failure is an UnableToParseException.Runtime carrying
		// the string.
		throw UnableToParseException.Runtime("string: ${this}")
	}
}


fun String.parseFloat64Or (ifUnableToParse: () -> Double): Double {
	try {
		return parseFloat64OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		return ifUnableToParse()
	}
}


fun String.parseFloat64OrNull (): Double? {
	try {
		return parseFloat64OrThrowUnableToParse()
	} catch (e: UnableToParseException) {
		return null
	}
}
