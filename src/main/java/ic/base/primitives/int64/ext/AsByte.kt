/*
 * Keeps only the Long's low 8 bits, so 256 becomes 0.
 */
package ic.base.primitives.int64.ext

val Long.asByte: Byte get() = toByte()
