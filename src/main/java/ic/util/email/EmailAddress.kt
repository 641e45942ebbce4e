/*
 * Represents an e-mail address as a user name and a domain. Parsing splits the text on '@' and
 * validates each half. toString joins them back with '@'.
 */
package ic.util.email

import ic.base.throwables.UnableToParseException
import ic.util.domain.isValidDomainName

class EmailAddress (

	val domain: String,
	val userName: String

) {

	companion object {

		@Throws(UnableToParseException::class)
		fun parseOrThrowUnableToParse(string: String): EmailAddress {

			val parts = string.split('@')

			if (parts.size != 2) throw UnableToParseException
			val userName = parts[0]
			val domain = parts[1]

			if (! userName.isValidUserName()) throw UnableToParseException
			if (! domain.isValidDomainName()) throw UnableToParseException

			return EmailAddress(domain, userName)

		}

		fun parse(string: String): EmailAddress {
			return try {
				parseOrThrowUnableToParse(string)
			}
			catch (failure: UnableToParseException) {
				// The checked parse failure is rethrown as an unchecked RuntimeException carrying
				// the input text.
				throw RuntimeException(string)
			}
		}

		/**
		 * Accepts non-blank names made of ASCII letters, underscores, dots, and any character that
		 * Char.isDigit counts as a digit.
		 */
		private fun String.isValidUserName(): Boolean {

			if (this.isBlank()) return false

			for (char in this) {
				when (char) {
					in 'A'..'Z' -> { /* Do nothing */ }
					in 'a'..'z' -> { /* Do nothing */ }
					'_' -> { /* Do nothing */ }
					'.' -> { /* Do nothing */ }
					else -> if (!char.isDigit()) return false
				}
			}

			return true

		}

	}

	override fun toString(): String {
		return "$userName@$domain"
	}

}
