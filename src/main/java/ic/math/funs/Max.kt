/*
 * Maximum functions for Float, Int, Double and Long. When a is not strictly greater, b is
 * returned, so ties and NaN comparisons yield b.
 */
package ic.math.funs

import ic.app.tier.Tier
import ic.app.tier.tier

inline fun max(vararg values: Float): Float {
    if (tier !== Tier.Production && values.isEmpty()) throw AssertionError(null)

    // Starting at negative infinity means an empty array in Production returns it, and NaN entries
    // never replace the running maximum.
    var max = Float.NEGATIVE_INFINITY

    for (value in values) {
        if (value > max) max = value
    }

    return max
}


fun max(a: Float, b: Float): Float = if (a > b) a else b

/**
 * The Int is converted to Float, and that Float is what is returned when it is larger.
 */
fun max(a: Int, b: Float): Float {
    val aFloat = a.toFloat()
    return if (aFloat > b) aFloat else b
}


fun max(a: Double, b: Double): Double = if (a > b) a else b

fun max(a: Int, b: Int): Int = if (a > b) a else b
/**
 * The larger of a and b is then compared against c.
 */
fun max(a: Int, b: Int, c: Int): Int = if (a > b) {
    if (a > c) a else c
} else {
    if (b > c) b else c
}

fun max(a: Long, b: Long): Long = if (a > b) a else b
