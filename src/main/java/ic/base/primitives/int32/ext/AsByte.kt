/*
 * Narrows an Int to Byte, keeping its low 8 bits: 300 becomes 44.
 */
package ic.base.primitives.int32.ext

val Int.asByte: Byte get() = this.toByte()
