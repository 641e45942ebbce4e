/*
 * Narrows an Int to Byte, keeping its low 8 bits: 255 becomes -1.
 */
package ic.base.primitives.int32.ext

val Int.asInt8: Byte get() = toByte()
