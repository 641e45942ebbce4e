/*
 * Writes strings as an Int length prefix and the charset's encoded bytes, UTF-8 by default; the
 * nullable variant reuses the length slot to signal null.
 */
package ic.stream.output.ext

import ic.base.primitives.int32.ext.toByteArray
import ic.stream.output.ByteOutput
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.stringToByteArray

// A length of -1 marks a null string
internal fun ByteOutput.writeNullableString(string: String?, charset: Charset = Charset.Utf8) =
	if (string == null) ((-1).toByteArray()).forEach(::putByte) else writeString(string, charset)


internal fun ByteOutput.writeString(string: String, charset: Charset = Charset.Utf8) {
	
	// The prefix counts encoded bytes, not characters, so a character that takes two bytes in
	// UTF-8 adds 2 to it.
	val byteArray = charset.stringToByteArray(string)
	
	(byteArray.size.toByteArray()).forEach(::putByte)
	
	byteArray.forEach(::putByte)
}
