/*
 * Exposes NaN and not-NaN checks for Float64 as properties.
 */
package ic.base.primitives.float64.ext

import ic.base.primitives.float64.Float64

val Float64.isNaN get() = java.lang.Double.isNaN(this)


val Float64.isNotNaN get() = !isNaN
