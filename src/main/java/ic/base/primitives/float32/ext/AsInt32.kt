/*
 * Truncates a Float toward zero; NaN gives zero, overflow saturates.
 */
package ic.base.primitives.float32.ext

val Float.asInt32 get() = toInt()
