/*
 * Converts an Int to Float; values above 2^24 may lose precision.
 */
package ic.base.primitives.int32.ext

val Int.asFloat32: Float get() = toFloat()
