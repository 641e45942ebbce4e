/*
 * Integer division rounded toward positive infinity for a positive divisor. Outside the Production
 * tier, a non-positive divisor throws AssertionError.
 */
package ic.math.funs

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.math.annotations.Positive

fun Long.divCeil(@Positive divisor: Long): Long {
    // In Production the check is skipped, so a zero divisor reaches the / operator, which throws
    // ArithmeticException.
    if (tier !== Tier.Production && divisor <= 0) throw AssertionError(null)
    return if (this < 0) {
        // Kotlin's / truncates toward zero, which for a negative dividend and a positive divisor
        // is already the ceiling: -7 / 2 gives -3.
        this / divisor
    } else {
        val result = this / divisor
        val multiplyResult = result * divisor
        // Multiplying back reveals a remainder: 7 / 2 is 3, and 3 * 2 is 6, not 7, so the result
        // becomes 4.
        val remainder = multiplyResult != this
        if (remainder) result + 1 else result
    }
}

fun Long.divCeil(@Positive divisor: Int): Long {
    val _divisor = divisor.toLong()
    if (tier !== Tier.Production && _divisor <= 0) throw AssertionError(null)
    return if (this < 0) {
        this / _divisor
    } else {
        val result = this / _divisor
        val multiplyResult = result * _divisor
        val remainder = multiplyResult != this
        if (remainder) result + 1 else result
    }
}

fun Int.divCeil(@Positive divisor: Int): Int {
    // The computation is done in Long and narrowed at the end. With a positive divisor, the result
    // lies between zero and the dividend, so narrowing loses nothing.
    val thisLong = toLong()
    val divisor_ = divisor.toLong()
    if (tier !== Tier.Production && divisor_ <= 0) throw AssertionError(null)
    val result = if (thisLong < 0) {
        thisLong / divisor_
    } else {
        val n = thisLong / divisor_
        val remainder = divisor_ * n != thisLong
        if (remainder) n + 1 else n
    }
    return result.toInt()
}
