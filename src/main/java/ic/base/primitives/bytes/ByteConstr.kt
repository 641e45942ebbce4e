/*
 * Keeps the Int's low eight bits, so 300 gives 44.
 */
package ic.base.primitives.bytes

@Suppress("NOTHING_TO_INLINE")
inline fun Byte(int32: Int) = int32.toByte()
