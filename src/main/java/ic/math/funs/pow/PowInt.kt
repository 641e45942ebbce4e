/*
 * Integer powers by repeated multiplication, looping power times, so overflow wraps silently.
 * Outside Tier.Production a negative power throws AssertionError. In Production the loop never
 * runs and 1 is returned.
 */
package ic.math.funs.pow

import ic.app.tier.Tier
import ic.app.tier.tier

/**
 * The byte is read as unsigned, so -1 becomes 255 and the loop runs 255 times.
 */
fun Int.pow (power: Byte): Int {
    var unsignedPower: Int = power.toInt()
    if (unsignedPower < 0) unsignedPower += 256
    return pow(unsignedPower)
}

fun Int.pow (power: Int): Int {
    if (tier != Tier.Production && power < 0) throw AssertionError(null)
    var result = 1
    repeat(power) {
        result *= this
    }
    return result
}

/**
 * Multiplying a Long by an Int widens to Long, so 2.pow(40L) gives 1099511627776 without wrapping
 * at Int range.
 */
fun Int.pow (power: Long): Long {
    if (tier != Tier.Production && power < 0) throw AssertionError(null)
    var result: Long = 1
    var index: Long = 0
    while (index < power) {
        result *= this
        index++
    }
    return result
}

fun Long.pow (power: Int): Long {
    if (tier != Tier.Production && power < 0) throw AssertionError(null)
    var result: Long = 1
    repeat(power) {
        result *= this
    }
    return result
}

fun Long.pow (power: Long): Long {
    if (tier != Tier.Production && power < 0) throw AssertionError(null)
    var result: Long = 1
    var index: Long = 0
    while (index < power) {
        result *= this
        index++
    }
    return result
}
