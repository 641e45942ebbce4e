/*
 * Keeps the characters the predicate accepts, building the result in a TextBuffer; a Skip thrown
 * by the predicate drops just that character.
 */
package ic.base.strings.ext

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.text.TextBuffer

fun String.filter(@Skippable predicate: (Char) -> Boolean): String {

	val buffer = TextBuffer()

	for (character in this) {
		// The try sits inside the loop, so one skipped character does not end filtering of the
		// rest.
		try {
			if (predicate(character)) buffer.putCharacter(character)
		} catch (skip: Skip) {}
	}

	return buffer.toString()
}


/**
 * Behaves the same as filter, including catching Skip per character.
 */
@Deprecated(message = "Use filter(Predicate)")
fun String.copyFilter(predicate: (Char) -> Boolean): String {

	val buffer = TextBuffer()

	for (character in this) {
		try {
			if (predicate(character)) buffer.putCharacter(character)
		} catch (skip: Skip) {}
	}

	return buffer.toString()
}
