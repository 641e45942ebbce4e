/*
 * Minimum counterparts of the max functions. They follow the same rule: b is returned whenever a
 * is not strictly smaller.
 */
package ic.math.funs

import ic.base.annotations.JsName
import ic.app.tier.Tier
import ic.app.tier.tier

@JsName("minOf")
inline fun min(vararg values: Double): Double {
    // Empty input is rejected only outside Production. In Production, the loop returns positive
    // infinity for it.
    if (tier !== Tier.Production && values.isEmpty()) throw AssertionError(null)

    var min = Double.POSITIVE_INFINITY

    for (value in values) {
        // NaN never compares as smaller, so NaN entries are skipped.
        if (value < min) min = value
    }

    return min
}

fun min(a: Double, b: Double): Double = if (a < b) a else b

/**
 * The smaller of a and b is compared against c, so 3.0, 1.0, 2.0 gives 1.0.
 */
fun min(a: Double, b: Double, c: Double): Double {
    return if (a < b) {
        if (a < c) a else c
    } else {
        if (b < c) b else c
    }
}


fun min(a: Float, b: Float): Float = if (a < b) a else b

fun min(a: Int, b: Int): Int = if (a < b) a else b
fun min(a: Int, b: Int, c: Int): Int = if (a < b) {
    if (a < c) a else c
} else {
    if (b < c) b else c
}

fun min(a: Int, b: Long): Long {
    // Widening a to Long lets the comparison and the returned value cover b's full Long range.
    val aLong = a.toLong()
    return if (aLong < b) aLong else b
}
fun min(a: Long, b: Long): Long = if (a < b) a else b
