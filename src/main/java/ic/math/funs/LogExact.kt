/*
 * Returns the exponent e for which base to the power e equals x exactly. One variant throws the
 * checked WrongValueException on failure; the other rethrows it as WrongValueException.Runtime
 * with base and x in the message.
 */
package ic.math.funs

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.base.throwables.WrongValueException

@Throws(WrongValueException::class)
fun logExactOrThrowWrongValue(base: Int, x: Int): Int {
    if (tier !== Tier.Production && base <= 1) throw AssertionError(null)
    if (tier !== Tier.Production && x <= 0) throw AssertionError(null)

    var currentValue = 1
    var exponent = 0

    // Multiplies upward until the power reaches x: with base 2, x = 8 steps through 1, 2, 4, 8 and
    // returns 3. An input of x = 1 returns 0 at once.
    while (x >= currentValue) {
        if (x > currentValue) {
            currentValue *= base
            exponent++
        } else {
            return exponent
        }
    }

    // Reached when the power steps past x without ever equalling it, as x = 6 does when it jumps
    // from 4 to 8.
    throw WrongValueException
}

fun logExact(base: Int, x: Int): Int = try {
    logExactOrThrowWrongValue(base, x)
} catch (e: WrongValueException) {
    throw WrongValueException.Runtime("base: $base, x: $x")
}
