/*
 * Remainder in 0 until divisor for a positive divisor, unlike %, which keeps the dividend's sign.
 * Outside Production, a non-positive divisor throws AssertionError.
 */
package ic.math.funs

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.objects.ext.asInt64
import ic.math.annotations.Positive

fun Long.modFloor(@Positive divisor: Long): Long {
    if (tier !== Tier.Production && divisor <= 0) throw AssertionError(null)
    // For a negative dividend, the remainder of its magnitude is subtracted from divisor: -7 with
    // divisor 3 gives 3 - 1 = 2. An exact multiple such as -6 gives 3, which is then mapped to 0.
    return if (this < 0) {
        (divisor - (-this) % divisor)
            .let { if (it != divisor) it else 0L }
    } else {
        // A non-negative dividend already gives a non-negative %.
        this % divisor
    }
}

fun Int.modFloor(@Positive divisor: Long): Long {
    // Widening to Long before negating means -Int.MIN_VALUE does not overflow.
    val thisLong = toLong()
    val divisorLong = divisor.asInt64
    if (tier !== Tier.Production && divisorLong <= 0) throw AssertionError(null)
    return if (thisLong < 0) {
        (divisorLong - (-thisLong) % divisorLong)
            .let { if (it != divisorLong) it else 0L }
    } else {
        thisLong % divisorLong
    }
}

fun Long.modFloor(@Positive divisor: Int): Long {
    val divisorLong = divisor.toLong()
    if (tier !== Tier.Production && divisorLong <= 0) throw AssertionError(null)
    return if (this < 0) {
        (divisorLong - (-this) % divisorLong)
            .let { if (it != divisorLong) it else 0L }
    } else {
        this % divisorLong
    }
}

fun Int.modFloor(@Positive divisor: Int): Int {
    // Working in Long keeps the negation of Int.MIN_VALUE exact. The result is below divisor, so
    // narrowing back to Int is exact.
    val thisLong = toLong()
    val divisorLong = divisor.toLong()
    if (tier !== Tier.Production && divisorLong <= 0) throw AssertionError(null)
    return if (thisLong < 0) {
        (divisorLong - (-thisLong) % divisorLong)
            .let { if (it != divisorLong) it else 0L }
    } else {
        thisLong % divisorLong
    }.toInt()
}
