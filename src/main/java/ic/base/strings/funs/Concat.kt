/*
 * Joins an Array or ic List of strings through a TextBuffer. Each element is written by an append
 * lambda that is wrapped with andDoInBetween, given a block that writes the separator. Char
 * separators are converted to String and delegated.
 */
package ic.base.strings.funs

import ic.base.kfunctions.ext.andDoInBetween
import ic.struct.list.List
import ic.struct.sequence.ext.foreach.forEach
import ic.text.TextBuffer

inline fun concat (strings: Array<String>, separator: String = ""): String {
	val buffer = TextBuffer()
	val append = { s: String ->
			buffer.write(string = s)
		}.andDoInBetween(
		doInBetween =
		{
			buffer.write(string = separator)
		}
	)
	// forEach receives the wrapped append, so separator writes happen only through the doInBetween
	// block.
	strings.forEach(action = append)
	return buffer.toString()
}


fun concat (strings: Array<String>, separator: Char): String {
	// For example, ',' becomes "," and goes to the String overload.
	return concat(strings = strings, separator = separator.toString())
}


inline fun concat (strings: List<String>, separator: String = ""): String {
	val buffer = TextBuffer()
	val append = { s: String ->
			buffer.write(string = s)
		}.andDoInBetween(
		doInBetween =
		{
			buffer.write(string = separator)
		}
	)
	strings.forEach(action = append)
	return buffer.toString()
}


fun concat (strings: List<String>, separator: Char): String {
	return concat(strings = strings, separator = separator.toString())
}
