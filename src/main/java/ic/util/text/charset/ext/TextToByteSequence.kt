/*
 * Encodes Text with this charset through its String form and wraps the resulting byte array as a
 * ByteSequence.
 */
package ic.util.text.charset.ext

import ic.stream.sequence.ByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import ic.text.Text
import ic.util.text.charset.Charset

fun Charset.textToByteSequence(text: Text): ByteSequence =
    ByteSequenceFromByteArray(stringToByteArray(text.toString()))
