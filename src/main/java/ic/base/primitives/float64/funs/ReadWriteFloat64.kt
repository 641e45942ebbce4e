/*
 * Reads and writes Float64 values on byte streams as eight big-endian bytes, the same layout as
 * toByteArray and Float64(bytes). readFloat64 turns a stream that ends partway through a value
 * into a RuntimeException. readFloat64OrThrowEnd lets End reach callers that treat the end of the
 * stream as a normal outcome. writeFloat64 emits the bytes one at a time through putByte.
 */
package ic.base.primitives.float64.funs

import ic.base.primitives.float64.Float64
import ic.base.throwables.End
import ic.stream.input.ByteInput
import ic.stream.output.ByteOutput

fun ByteInput.readFloat64(): Float64 = try {
	// The operands of or are evaluated left to right, so the first byte read becomes the top eight
	// bits.
	val bits = ((getNextByteOrThrowEnd().toLong() and 0xFF) shl 56) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 48) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 40) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 32) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 24) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 16) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 8) or
			(getNextByteOrThrowEnd().toLong() and 0xFF)
	Float64.fromBits(bits)
}
catch (e: End) {
	throw RuntimeException()
}


fun ByteOutput.writeFloat64(float64: Float64) {
	val bits = float64.toRawBits()
	// Using ushr rather than shr changes nothing here, because toByte keeps only the low eight
	// bits.
	val bytes = byteArrayOf(
			(bits ushr 56).toByte(),
			(bits ushr 48).toByte(),
			(bits ushr 40).toByte(),
			(bits ushr 32).toByte(),
			(bits ushr 24).toByte(),
			(bits ushr 16).toByte(),
			(bits ushr 8).toByte(),
			bits.toByte()
	)
	repeat(8) { putByte(bytes[it]) }
}


@Throws(End::class)
fun ByteInput.readFloat64OrThrowEnd(): Float64 {
	// Decodes the same way as readFloat64, but a short stream raises End instead.
	val bits = ((getNextByteOrThrowEnd().toLong() and 0xFF) shl 56) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 48) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 40) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 32) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 24) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 16) or
			((getNextByteOrThrowEnd().toLong() and 0xFF) shl 8) or
			(getNextByteOrThrowEnd().toLong() and 0xFF)
	return Float64.fromBits(bits)
}
