/*
 * Reports whether a nullable string parses as an EmailAddress. Null input and an
 * UnableToParseException both give false.
 */
package ic.util.text.email

import ic.base.throwables.UnableToParseException
import ic.util.email.EmailAddress

fun String?.isValidEmail() : Boolean {
	if (this == null) return false
	return try {
		EmailAddress.parseOrThrowUnableToParse(this)
		true
	} catch (t: UnableToParseException) {
		false
	}
}
