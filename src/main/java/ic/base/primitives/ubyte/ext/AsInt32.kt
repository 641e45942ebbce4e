/*
 * Widens a UByte to Int without sign, so 255 stays 255.
 */
package ic.base.primitives.ubyte.ext

inline val UByte.asInt32: Int get() = toInt()
