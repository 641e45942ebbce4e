/*
 * Reinterprets a UByte's bits as Byte, so 255 becomes -1.
 */
package ic.base.primitives.ubyte.ext

inline val UByte.asByte: Byte get() = toByte()
