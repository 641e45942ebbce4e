/*
 * Reads a Time as eight big-endian bytes, the layout writeTime produces.
 */
package ic.util.time.funs

import ic.base.throwables.End
import ic.stream.input.ByteInput
import ic.util.time.Time

fun ByteInput.readTime() : Time {

	// Masking with 0xFF stops sign extension, so byte -1 adds 0xFF rather than setting every
	// higher bit.
	try {

		// Big-endian: the first byte read is the most significant one
		return Time(
			((getNextByteOrThrowEnd().toLong() and 0xFFL) shl 56) or
			((getNextByteOrThrowEnd().toLong() and 0xFFL) shl 48) or
			((getNextByteOrThrowEnd().toLong() and 0xFFL) shl 40) or
			((getNextByteOrThrowEnd().toLong() and 0xFFL) shl 32) or
			((getNextByteOrThrowEnd().toLong() and 0xFFL) shl 24) or
			((getNextByteOrThrowEnd().toLong() and 0xFFL) shl 16) or
			((getNextByteOrThrowEnd().toLong() and 0xFFL) shl 8) or
			(getNextByteOrThrowEnd().toLong() and 0xFFL)
		)

	} catch (end: End) {
		// Running out partway through becomes the unchecked End.Runtime.
		throw End.Runtime()
	}

}
