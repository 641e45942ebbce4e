/*
 * Runs the given writer against a fresh TextBuffer and returns the buffer's toString() as the
 * result.
 */
package ic.base.strings

import ic.text.TextBuffer
import ic.text.TextOutput

fun String(write: (TextOutput) -> Unit): String {
	val buffer = TextBuffer()
	write(buffer)
	return buffer.toString()
}
