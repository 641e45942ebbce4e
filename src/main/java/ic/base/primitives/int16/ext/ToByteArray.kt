/*
 * Splits a Short into two bytes, high first: 0x1234 gives [0x12, 0x34].
 */
package ic.base.primitives.int16.ext

fun Short.toByteArray(): ByteArray {
    return byteArrayOf(
        (toInt() ushr 8).toByte(),
        toByte()
    )
}
