/*
 * Widens a Byte to Int with sign kept, so -1 stays -1.
 */
package ic.base.primitives.int8.ext

inline val Byte.asInt32: Int get() = toInt()
