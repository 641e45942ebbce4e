/*
 * Keeps the Long's low 32 bits, so 4294967296 becomes 0.
 */
package ic.base.primitives.int64.ext

val Long.asInt32: Int get() = toInt()
