/*
 * Reads a string stored as a 32-bit length followed by that many bytes, decoded with the given
 * charset. A length of -1 stands for null.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.stream.input.ByteInput
import ic.stream.sequence.ext.toByteArray
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

fun ByteInput.readNullableString(charset: Charset = Charset.Utf8): String? {
	val length = readInt32()
	if (length == -1) {
		return null
	}
	val buffer = try {
		readToByteBufferOrThrowEnd(amount = length)
	} catch (e: End) {
		throw End.Runtime()
	}
	return charset.bytesToString(
		byteArray = buffer.toByteArray()
	)
}

fun ByteInput.readString(charset: Charset = Charset.Utf8): String {
	// Throws if the stored value was the null marker.
	return readNullableString(charset)!!
}
