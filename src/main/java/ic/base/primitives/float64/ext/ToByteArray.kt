/*
 * Splits a Float64's raw bits into eight bytes, most significant first, the order Float64(bytes)
 * reads back.
 */
package ic.base.primitives.float64.ext

import ic.base.primitives.float64.Float64

fun Float64.toByteArray() : ByteArray {
	val bits: Long = toRawBits()
	return byteArrayOf(
			(bits shr 56).toByte(),
			(bits shr 48).toByte(),
			(bits shr 40).toByte(),
			(bits shr 32).toByte(),
			(bits shr 24).toByte(),
			(bits shr 16).toByte(),
			(bits shr 8).toByte(),
			bits.toByte()
	)
}
