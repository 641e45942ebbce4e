/*
 * Rounds a Float to the nearest whole number.
 */
package ic.math.ext

import kotlin.math.roundToInt
import kotlin.math.roundToLong

@Suppress("RemoveRedundantCallsOfConversionMethods")
val Float.round: Float get() = kotlin.math.round(toDouble()).toFloat()

val Float.roundAsInt32: Int get() = roundToInt()

val Float.roundAsInt64: Long get() = roundToLong()
