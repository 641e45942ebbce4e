/*
 * Rounds up or down at random, weighted by the fractional part.
 */
package ic.math.ext

import ic.math.rand.Random

fun Double.roundRandomly(): Long {
    // Negative values round their magnitude and negate it back, so -2.3 behaves as 2.3 mirrored.
    if (this < 0) return -(-this).roundRandomly()
    val int = toLong()
    val remainder = this - int
    // Rounds up only when the draw falls below the fractional part, for example below 0.3 when
    // rounding 2.3.
    val isRounded = Random.Global.kotlinRandom.nextDouble() < remainder
    return if (isRounded) int + 1 else int
}
