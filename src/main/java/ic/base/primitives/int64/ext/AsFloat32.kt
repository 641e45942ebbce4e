/*
 * Converts a Long to Float; large values are rounded to about 24 significant bits.
 */
package ic.base.primitives.int64.ext

val Long.asFloat32: Float get() = toFloat()
