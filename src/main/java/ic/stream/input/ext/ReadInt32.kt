/*
 * Decodes a big-endian 32-bit int from four bytes; readInt32OrThrowEnd lets End through while
 * readInt32 turns it into RuntimeException.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.stream.input.ByteInput

@Throws(End::class)
fun ByteInput.readInt32OrThrowEnd(): Int {
	var int = 0
	// Masking with 255 drops sign extension: bytes 00 00 01 FF give 256 + 255 = 511.
	int = int or (getNextByteOrThrowEnd().toInt() and UByte.MAX_VALUE.toInt() shl 24)
	int = int or (getNextByteOrThrowEnd().toInt() and UByte.MAX_VALUE.toInt() shl 16)
	int = int or (getNextByteOrThrowEnd().toInt() and UByte.MAX_VALUE.toInt() shl 8)
	int = int or (getNextByteOrThrowEnd().toInt() and UByte.MAX_VALUE.toInt())
	return int
}

fun ByteInput.readInt32(): Int {
	try {
		return readInt32OrThrowEnd()
	} catch (e: End) {
		throw RuntimeException() // Not checked exception
	}
}
