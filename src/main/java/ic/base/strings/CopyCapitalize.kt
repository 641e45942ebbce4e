/*
 * Returns the string with only its first character upper-cased; an empty string is returned
 * unchanged.
 */
package ic.base.strings

fun String.copyCapitalize() =
		if (length == 0)
			this
		else
			this[0].uppercaseChar() + substring(1, length)
