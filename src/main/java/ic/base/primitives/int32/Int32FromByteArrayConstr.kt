/*
 * Assembles an Int from four big-endian bytes, byte0 being the most significant.
 */
package ic.base.primitives.int32

fun Int32(byte0: Byte, byte1: Byte, byte2: Byte, byte3: Byte): Int {
    // Masking with 0xFF stops a negative byte from sign-extending over higher bits.
    return (byte3.toInt() and 0xFF) or
            ((byte2.toInt() and 0xFF) shl 8) or
            ((byte1.toInt() and 0xFF) shl 16) or
            ((byte0.toInt() and 0xFF) shl 24)
}
