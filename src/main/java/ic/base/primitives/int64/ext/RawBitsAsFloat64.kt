/*
 * Reinterprets the bits as an IEEE 754 Double without numeric conversion: 0x3FF0000000000000 gives
 * 1.0.
 */
package ic.base.primitives.int64.ext

val Long.rawBitsAsFloat64 get() = Double.fromBits(this)
