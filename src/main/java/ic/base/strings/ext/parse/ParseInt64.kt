/*
 * String extensions over the top-level Long parser from ic.util.text.numbers, which reports
 * failure with UnableToParseException. The wrappers rethrow it as a runtime exception, use a
 * fallback or return null.
 */
package ic.base.strings.ext.parse

import ic.base.throwables.UnableToParseException
import ic.util.text.numbers.parseInt64OrThrowUnableToParse

@Throws(UnableToParseException::class)
fun String.parseInt64OrThrowUnableToParse (): Long {
	// The named string argument resolves to the imported top-level function; this extension takes
	// no parameters, so the call does not recurse.
	return parseInt64OrThrowUnableToParse(string = this)
}


fun String.parseInt64 (): Long {
	try {
		return parseInt64OrThrowUnableToParse(string = this)
	} catch (e: UnableToParseException) {
		throw UnableToParseException.Runtime("string: ${this}")
	}
}


fun String.parseInt64Or (isUnableToParse: () -> Long): Long {
	try {
		return parseInt64OrThrowUnableToParse(string = this)
	} catch (e: UnableToParseException) {
		return isUnableToParse()
	}
}


fun String.parseInt64OrNull (): Long? {
	try {
		return parseInt64OrThrowUnableToParse(string = this)
	} catch (e: UnableToParseException) {
		return null
	}
}
