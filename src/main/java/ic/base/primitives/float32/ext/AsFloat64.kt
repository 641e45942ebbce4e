/*
 * Widens a Float to a Double exactly, without losing precision.
 */
package ic.base.primitives.float32.ext

val Float.asFloat64 get() = toDouble()
