/*
 * Returns whichever of a and b is closer to the receiver, or a on a tie.
 */
package ic.math

import kotlin.math.abs

inline fun Double.roundToNearest(a: Double, b: Double): Double {

    return if (
        abs(this - a) <= abs(this - b)
    ) {
        a
    } else {
        b
    }

}
