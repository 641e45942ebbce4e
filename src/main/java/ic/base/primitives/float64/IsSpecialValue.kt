/*
 * Reports whether a Float64 is NaN or either infinity.
 */
package ic.base.primitives.float64

fun Float64.isSpecialValue() : Boolean {
	if (isNaN()) return true
	if (this == Float64.POSITIVE_INFINITY) return true
	return this == Float64.NEGATIVE_INFINITY
}
