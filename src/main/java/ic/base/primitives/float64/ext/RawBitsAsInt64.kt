/*
 * Exposes a Float64's raw IEEE 754 bits as Int64, keeping NaN payloads unchanged.
 */
package ic.base.primitives.float64.ext

import ic.base.primitives.float64.Float64
import ic.base.primitives.int64.Int64

val Float64.rawBitsAsInt64 : Int64 get() = toRawBits()
