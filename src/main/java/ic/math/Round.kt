/*
 * Rounds a Double to the nearest Long through roundToLong, with ties going upward.
 */
package ic.math

import kotlin.math.roundToLong

inline fun round(value: Double): Long {

    return value.roundToLong()

}
