/*
 * Decodes a big-endian 64-bit long from eight bytes, the most significant first.
 * readInt64OrThrowEnd lets End propagate; readInt64 repeats the same steps but converts End into
 * End.Runtime, so callers need no checked handling.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.stream.input.ByteInput

@Throws(End::class)
fun ByteInput.readInt64OrThrowEnd(): Long {
	var long = 0L
	// toLong and the 255 mask run before the shift, so a byte 0x80 becomes 128 and not a negative
	// long; bytes 00 00 00 00 00 00 01 02 give 258.
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 56)
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 48)
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 40)
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 32)
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 24)
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 16)
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 8)
	long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong())
	return long
}

fun ByteInput.readInt64(): Long {
	var long = 0L
	try {
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 56)
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 48)
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 40)
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 32)
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 24)
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 16)
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 8)
		long = long or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong())
	} catch (e: End) { throw End.Runtime() }
	return long
}
