/*
 * Narrows an Int to Short, keeping its low 16 bits: 65537 becomes 1.
 */
package ic.base.primitives.int32.ext

val Int.asInt16: Short get() = this.toShort()
