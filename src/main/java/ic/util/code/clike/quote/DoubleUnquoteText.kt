/*
 * Strips the surrounding double quotes from a Text and turns the backslash escapes for backspace,
 * return, tab, newline, quote and backslash back into characters; a String overload wraps its
 * input first.
 */
package ic.util.code.clike.quote

import ic.base.strings.ext.replaceAllSubstring
import ic.base.throwables.WrongValueException
import ic.text.SubText
import ic.text.Text
import ic.text.fromstr.TextFromString

fun DoubleUnquoteText (text: Text): Text {

	// Both checks throw WrongValueException.Runtime, so callers must pass text that is quoted at
	// both ends.
	if (text.toString().startsWith("\"").not()) {
		throw WrongValueException.Runtime("Text '$text' is not starts with '\"'")
	}

	if (text.toString().endsWith("\"").not()) {
		throw WrongValueException.Runtime("Text '$text' is not ends with '\"'")
	}

	val innerString = SubText(text, 1, text.length - 1).toString()

	// For example the inner text a\nb, with a literal backslash and n, becomes a, a newline, then
	// b.
	val resultString = innerString.replaceAllSubstring(
		"\\b" to "\b",
		"\\r" to "\r",
		"\\t" to "\t",
		"\\n" to "\n",
		"\\\"" to "\"",
		"\\\\" to "\\"
	)

	return TextFromString(resultString)

}

fun DoubleUnquoteText (string: String): Text = DoubleUnquoteText(TextFromString(string))
