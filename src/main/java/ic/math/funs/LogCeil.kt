package ic.math.funs

import ic.app.tier.Tier
import ic.app.tier.tier

/**
 * Finds the smallest exponent e for which base to the power e is greater than x, by repeated
 * multiplication. An input of x = 0 gives 0.
 */
fun logCeil(base: Int, x: Int): Int {
    if (tier !== Tier.Production && base <= 1) throw AssertionError(null)
    if (tier !== Tier.Production && x < 0) throw AssertionError(null)

    var currentValue = 1
    var exponent = 0

    // With base 10, x = 999 returns 3 and x = 1000 returns 4.
    while (x >= currentValue) {
        exponent++
        if (currentValue > x / base) break
        currentValue *= base
    }

    return exponent
}
