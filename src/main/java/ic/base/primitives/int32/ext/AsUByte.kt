/*
 * Reads the Int's low 8 bits as unsigned, so -1 becomes 255.
 */
package ic.base.primitives.int32.ext

val Int.asUByte: UByte get() = this.toUByte()
