/*
 * Integer division rounded toward negative infinity for a positive divisor. The positivity check
 * runs only outside the Production tier.
 */
package ic.math.funs

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.math.annotations.Positive

fun Long.divFloor(@Positive divisor: Long): Long {
    if (tier !== Tier.Production && divisor <= 0) throw AssertionError(null)
    return if (this < 0) {
        // Truncation is one too high for a negative dividend that is not an exact multiple: -7 / 2
        // gives -3, and -3 * 2 is -6, not -7, so -4 is returned.
        val division = this / divisor
        val multiplyResult = division * divisor
        val remainder = multiplyResult != this

        if (remainder) division - 1 else division
    } else {
        // Truncating a non-negative dividend already yields the floor.
        this / divisor
    }
}

fun Long.divFloor(@Positive divisor: Int): Long {
    // The Int divisor is widened so that the division, product and comparison all happen in Long.
    val _divisor = divisor.toLong()
    if (tier !== Tier.Production && _divisor <= 0) throw AssertionError(null)
    return if (this < 0) {
        val division = this / _divisor
        val multiplyResult = division * _divisor
        val remainder = multiplyResult != this

        if (remainder) division - 1 else division
    } else {
        this / _divisor
    }
}
