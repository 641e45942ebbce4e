/*
 * Keeps the same bits as unsigned, so -1 becomes 255.
 */
package ic.base.primitives.bytes.ext

val Byte.asUByte: UByte inline get() = this.toUByte()
