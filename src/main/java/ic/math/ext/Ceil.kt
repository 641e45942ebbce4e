/*
 * Rounds toward positive infinity, returning a Float or a Long, and throws a RuntimeException on
 * NaN.
 */
package ic.math.ext

val Float.ceil: Float
    get() {
        val value = toDouble()
        if (value.isNaN()) throw RuntimeException("value: $value")
        return if (value >= 0.0) {
            val int = toLong()
            // toLong truncates non-negative values down, so one is added unless the value is
            // already whole: 2.5 gives 3, and 2.0 stays 2.
            if (int.toDouble() == value) int.toFloat() else (int + 1).toFloat()
        } else {
            // For negative values, truncation toward zero is already the ceiling, so -2.5 gives
            // -2.
            toLong().toFloat()
        }
    }


val Float.ceilToInt64: Long get() = toDouble().ceilToInt64


val Double.ceilToInt64: Long get() {
    if (isNaN()) throw RuntimeException("value: $this")
    return if (this >= 0.0) {
        // Truncating the negation and negating back adds one only when there is a fractional part:
        // 2.5 negates to -2.5, truncates to -2, and comes back as 3.
        val negated = -this
        val int = negated.toLong()
        if (int.toDouble() == negated) -int else -int + 1
    } else {
        toLong()
    }
}
