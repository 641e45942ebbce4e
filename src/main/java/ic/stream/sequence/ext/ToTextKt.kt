package ic.stream.sequence.ext

import ic.stream.sequence.ByteSequence
import ic.text.Text
import ic.text.fromstr.TextFromString
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

/**
 * Converts byte sequence to text stored inside [ic.text.fromstr.TextFromString] instance.
 */
fun ByteSequence.toText (
	charset : Charset = Charset.Utf8
) : Text = TextFromString(charset.bytesToString(toByteArray()))
