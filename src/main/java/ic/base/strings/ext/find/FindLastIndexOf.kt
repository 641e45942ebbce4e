/*
 * Last index of a character; if it is absent, throws a RuntimeException naming the quoted string
 * and the character.
 */
package ic.base.strings.ext.find

import ic.util.code.clike.quote.doubleQuote

fun String.findLastIndexOf (character: Char): Int {
	val index = this.lastIndexOf(char = character)
	if (index < 0) throw RuntimeException("string: ${doubleQuote(this)}, character: '$character'")
	return index
}
