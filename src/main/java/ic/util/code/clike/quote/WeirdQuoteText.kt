/*
 * Builds a backtick-quoted Text: backslashes, backticks and the control characters newline, tab,
 * return and backspace are escaped, and the result is a ConcatText of an opening backtick, the
 * escaped body and a closing backtick.
 */
package ic.util.code.clike.quote

import ic.base.strings.ext.replaceAllSubstring
import ic.struct.sequence.from.array.SequenceFromArray
import ic.text.Text
import ic.text.concat.ConcatText
import ic.text.fromstr.TextFromString

@Suppress("NOTHING_TO_INLINE")
inline fun WeirdQuoteText (string: String) = WeirdQuoteText(TextFromString(string))

fun WeirdQuoteText (text: Text): ConcatText {

	// Backslashes, backticks and \n \t \r \b are escaped here.
	val innerString = text.toString().replaceAllSubstring(
		"\\" to "\\\\",
		"`" to "\\`",
			"\n" to "\\n",
			"\t" to "\\t",
			"\r" to "\\r",
			"\b" to "\\b"
	)

	return object : ConcatText() {
		override val parts = SequenceFromArray(
			arrayOf<Text>(
				TextFromString("`"),
				TextFromString(innerString),
				TextFromString("`")
			)
		)
		// The empty separator joins the three parts directly, so a`b becomes `a\`b`.
		override val separator = ""
	}

}
