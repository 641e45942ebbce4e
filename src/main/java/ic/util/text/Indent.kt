/*
 * Indents text by putting level tab characters before it and replacing each newline with a newline
 * followed by the same tabs, so every line is indented.
 */
package ic.util.text

import ic.base.strings.ext.replaceAllSubstring
import ic.struct.sequence.from.array.SequenceFromArray
import ic.text.RepeatText
import ic.text.Text
import ic.text.concat.ConcatText
import ic.text.fromstr.TextFromString

/**
 * For example, level 2 turns "a\nb" into "\t\ta\n\t\tb".
 */
fun IndentText(text: Text, level: Int) : ConcatText = ConcatText(SequenceFromArray(arrayOf<Text>(
	RepeatText(TextFromString("\t"), level),
	TextFromString(text.toString().replaceAllSubstring(*arrayOf(
		"\n" to "\n" + RepeatText(TextFromString("\t"), level)
	)))
)))
