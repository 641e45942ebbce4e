/*
 * Splits a Long into eight bytes, most significant first, the layout that Int64(bytes) reads back;
 * 1L gives seven zero bytes, then 1.
 */
package ic.base.primitives.int64.ext

fun Long.toByteArray(): ByteArray {
    return byteArrayOf(
        (this ushr 56).toByte(),
        (this ushr 48).toByte(),
        (this ushr 40).toByte(),
        (this ushr 32).toByte(),
        (this ushr 24).toByte(),
        (this ushr 16).toByte(),
        (this ushr 8).toByte(),
        this.toByte()
    )
}
