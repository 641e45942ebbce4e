/*
 * Letters must be ASCII, but isDigit accepts any Unicode decimal digit.
 */
package ic.base.primitives.character.ext

@Suppress("NOTHING_TO_INLINE")
inline fun Char.isLatinLetterOrDigit() = (
		this in 'A' ..'Z' ||
				this in 'a' ..'z' ||
				this.isDigit()
		)

@Suppress("NOTHING_TO_INLINE")
inline fun Char.isNotLatinLetterOrDigit() = !isLatinLetterOrDigit()
