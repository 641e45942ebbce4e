/*
 * Provides startsWith overloads that return false for a null receiver.
 */
package ic.base.strings.ext

import kotlin.text.startsWith

@JvmOverloads
fun String?.startsWith(prefix: String, toIgnoreCase: Boolean = false) =
		this?.startsWith(prefix, toIgnoreCase) ?: false

@JvmOverloads
fun String?.startsWith(prefix: Char, toIgnoreCase: Boolean = false) =
		this?.run {
			// An empty string never matches; with case ignored, both characters are lowercased, so
			// "Apple" starts with 'a'.
			isNotEmpty() && if (toIgnoreCase) {
				this[0].lowercaseChar() == prefix.lowercaseChar()
			}
			else this[0] == prefix
		} ?: false
