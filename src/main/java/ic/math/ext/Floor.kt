/*
 * Rounds toward negative infinity, returning a Float or a Long, and throws a RuntimeException on
 * NaN.
 */
package ic.math.ext

val Float.floor: Float
    get() {
        val value = toDouble()
        if (value.isNaN()) throw RuntimeException("value: $value")
        return if (value >= 0.0) {
            // toLong truncates toward zero, which for non-negative values is already the floor.
            toLong()
        } else {
            val negated = -value
            val int = negated.toLong()
            // The magnitude is truncated and one more is subtracted unless it was whole, so -2.5
            // gives -3 while -2.0 gives -2.
            if (int.toDouble() == negated) -int else -int - 1
        }.toFloat()
    }


val Double.floorToInt64: Long
    get() {
        if (isNaN()) throw RuntimeException("value: $this")
        return if (this >= 0.0) {
            toLong()
        } else {
            val negated = -this
            val int = negated.toLong()
            if (int.toDouble() == negated) -int else -int - 1
        }
    }
