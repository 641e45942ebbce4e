/*
 * Decodes bytes into Text through this charset's bytesToString. It accepts either a ByteArray or a
 * ByteSequence, and a ByteSequence is turned into a ByteArray first.
 */
package ic.util.text.charset.ext

import ic.stream.sequence.ByteSequence
import ic.stream.sequence.ext.toByteArray
import ic.text.Text
import ic.text.fromstr.TextFromString
import ic.util.text.charset.Charset

fun Charset.bytesToText (byteArray: ByteArray) : Text = TextFromString(bytesToString(byteArray = byteArray))

fun Charset.bytesToText (byteSequence: ByteSequence) : Text = TextFromString(bytesToString(
	byteArray = byteSequence.toByteArray()
))
