package ic.util.code.clike.quote

import ic.base.strings.ext.replaceAllSubstring
import ic.text.Text
import ic.text.fromstr.TextFromString

/**
 * Surrounds the text with double quotes, escaping backslashes, double quotes and \n \t \r \b, so
 * that DoubleUnquoteText gives the text back.
 */
fun DoubleQuoteText (text: Text): Text {

	// Backslashes go first, so those added by the other escapes stay single.
	val innerString = text.toString().replaceAllSubstring(
		"\\" to "\\\\",
		"\"" to "\\\"",
		"\n" to "\\n",
		"\t" to "\\t",
		"\r" to "\\r",
		"\b" to "\\b"
	)

	return TextFromString("\"$innerString\"")

}
