/*
 * Narrows a Float64 to Float, rounding to nearest; overflow becomes infinity.
 */
package ic.base.primitives.float64.ext

import ic.base.primitives.float64.Float64

val Float64.asFloat32 get() = toFloat()
