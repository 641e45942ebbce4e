/*
 * Copies the string, keeping each character for which the predicate, given its zero-based index
 * and the character, returns true.
 */
package ic.base.strings.ext

import ic.text.TextBuffer

fun String.copyFilterIndexed(predicate: (characterIndex: Int, character: Char) -> Boolean): String {

	val buffer = TextBuffer()

	var characterIndex = 0

	for (character in this) {
		if (predicate(characterIndex, character)) buffer.putCharacter(character)
		// The index advances for every character, kept or not, so it always equals the position in
		// the source string.
		characterIndex++
	}

	return buffer.toString()
}
