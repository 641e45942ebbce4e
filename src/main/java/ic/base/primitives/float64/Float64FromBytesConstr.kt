/*
 * Builds a Float64 from eight big-endian bytes, either from an array or as separate arguments.
 * Byte 0 becomes the most significant byte, which holds the sign and the top exponent bits. Each
 * byte is masked with 0xFF before the shift, so a negative byte does not sign-extend into the
 * higher bits.
 */
package ic.base.primitives.float64

import ic.app.tier.Tier
import ic.app.tier.tier

/**
 * In production, an array shorter than eight bytes throws on indexing, and any bytes after index 7
 * are ignored.
 */
fun Float64(bytes: ByteArray): Float64 {
	// Size is only checked outside the production tier
	if (tier != Tier.Production && bytes.size != 8) throw AssertionError(null)

	// For example, 3F F0 00 00 00 00 00 00 gives the bits 0x3FF0000000000000, which is 1.0.
	return Float64.fromBits(
			((bytes[0].toLong() and 0xFF) shl 56) or
			((bytes[1].toLong() and 0xFF) shl 48) or
			((bytes[2].toLong() and 0xFF) shl 40) or
			((bytes[3].toLong() and 0xFF) shl 32) or
			((bytes[4].toLong() and 0xFF) shl 24) or
			((bytes[5].toLong() and 0xFF) shl 16) or
			((bytes[6].toLong() and 0xFF) shl 8) or
			(bytes[7].toLong() and 0xFF)
	)
}


fun Float64(
		byte0: Byte,
		byte1: Byte,
		byte2: Byte,
		byte3: Byte,
		byte4: Byte,
		byte5: Byte,
		byte6: Byte,
		byte7: Byte
): Float64 {
	return Float64.fromBits(
			((byte0.toLong() and 0xFF) shl 56) or
			((byte1.toLong() and 0xFF) shl 48) or
			((byte2.toLong() and 0xFF) shl 40) or
			((byte3.toLong() and 0xFF) shl 32) or
			((byte4.toLong() and 0xFF) shl 24) or
			((byte5.toLong() and 0xFF) shl 16) or
			((byte6.toLong() and 0xFF) shl 8) or
			(byte7.toLong() and 0xFF)
	)
}
