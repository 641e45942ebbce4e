/*
 * Truncates a Float64 toward zero; NaN gives zero, overflow saturates.
 */
package ic.base.primitives.float64.ext

import ic.base.primitives.float64.Float64

val Float64.asInt64 get() = toLong()
