/*
 * Gives the sign of a byte as -1 or +1, with zero mapping to +1.
 */
package ic.math.ext

val Byte.normalized: Byte get() = if (this < 0) -1 else +1
