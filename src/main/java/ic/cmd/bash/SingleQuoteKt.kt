/*
 * Quotes strings for bash by escaping backslashes, newlines and single quotes inside single
 * quotes; the $-prefixed form makes bash read those escapes back.
 */
package ic.cmd.bash

import ic.base.strings.ext.replaceAllSubstring
import ic.text.Text
import ic.text.fromstr.TextFromString

fun bashPureSingleQuote(string: String) = "'${
	string.replaceAllSubstring(
		"\\" to "\\\\",
		"\n" to "\\n",
		"'" to "\\'",
	)
}'"

fun bashPureSingleQuote(text: Text) = TextFromString(bashPureSingleQuote(text.toString()))

/**
 * For example, it's becomes $'it\'s', which bash reads back as it's.
 */
fun bashSingleQuote(string: String) = "\$${bashPureSingleQuote(string)}"

fun bashSingleQuote(text: Text) = TextFromString(bashSingleQuote(text.toString()))
