/*
 * Encodes the text's string form with the given charset, UTF-8 by default, and wraps the resulting
 * bytes as a byte sequence.
 */
package ic.text.ext

import ic.stream.sequence.ByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import ic.text.Text
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.stringToByteArray

fun Text.toByteSequence(
	charset: Charset = Charset.Utf8
) : ByteSequence =
	ByteSequenceFromByteArray(
		charset.stringToByteArray(
			string = toString()
		)
	)
