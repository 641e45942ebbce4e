/*
 * Builds a Long from eight big-endian bytes, given either as an array or as separate arguments.
 * Both forms mask each byte with 0xFF so that a negative byte cannot sign-extend. Each byte is
 * then shifted into place, with the first byte being the most significant.
 */
package ic.base.primitives.int64

import ic.app.tier.Tier
import ic.app.tier.tier

fun Int64(bytes: ByteArray): Long {
    // The size is only checked outside of production
    if (tier != Tier.Production && bytes.size != 8) throw AssertionError(null)
    // A wrong size throws above when the tier is not Production; in Production a shorter array
    // throws ArrayIndexOutOfBoundsException here, and any bytes past index 7 are ignored.
    return (bytes[7].toLong() and 0xFF) or
            ((bytes[6].toLong() and 0xFF) shl 8) or
            ((bytes[5].toLong() and 0xFF) shl 16) or
            ((bytes[4].toLong() and 0xFF) shl 24) or
            ((bytes[3].toLong() and 0xFF) shl 32) or
            ((bytes[2].toLong() and 0xFF) shl 40) or
            ((bytes[1].toLong() and 0xFF) shl 48) or
            ((bytes[0].toLong() and 0xFF) shl 56)
}

/**
 * Example: seven zero bytes then 1 give 1; byte0 = 0x80 with every other byte zero gives
 * Long.MIN_VALUE.
 */
fun Int64(byte0: Byte, byte1: Byte, byte2: Byte, byte3: Byte, byte4: Byte, byte5: Byte, byte6: Byte, byte7: Byte): Long {
    return (byte7.toLong() and 0xFF) or
            ((byte6.toLong() and 0xFF) shl 8) or
            ((byte5.toLong() and 0xFF) shl 16) or
            ((byte4.toLong() and 0xFF) shl 24) or
            ((byte3.toLong() and 0xFF) shl 32) or
            ((byte2.toLong() and 0xFF) shl 40) or
            ((byte1.toLong() and 0xFF) shl 48) or
            ((byte0.toLong() and 0xFF) shl 56)
}
