/*
 * Splits an Int into four bytes, most significant first: 0x01020304 gives [1, 2, 3, 4].
 */
package ic.base.primitives.int32.ext

fun Int.toByteArray(): ByteArray {
    return byteArrayOf(
        (this ushr 24).toByte(),
        (this ushr 16).toByte(),
        (this ushr 8).toByte(),
        this.toByte()
    )
}
