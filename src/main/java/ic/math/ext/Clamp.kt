/*
 * Limits a number to a pair of bounds, in mixed Float, Double, Int and Long overloads. The
 * floating-point versions include the upper bound, while the Int and Long versions treat it as
 * exclusive.
 */
package ic.math.ext

/**
 * Clamps to 0..1. NaN fails both comparisons and is returned unchanged.
 */
fun Float.clamp(): Float = if (this < 0.0f) 0.0f else if (this > 1.0f) 1.0f else this

/**
 * The lower bound is tested first, so if min exceeds max, values below min give min and every
 * other value gives max.
 */
fun Float.clamp(
    min: Float,
    max: Float = Float.POSITIVE_INFINITY
): Float = if (this < min) min else if (this > max) max else this

fun Float.clamp(from: Float, to: Int): Float {
    // The Int bound is converted to Float, and that converted value is what gets returned when it
    // is exceeded.
    val toFloat = to.toFloat()
    return if (this < from) from else if (this > toFloat) toFloat else this
}

fun Float.clamp(from: Int, to: Float = Float.POSITIVE_INFINITY): Float {
    val fromFloat = from.toFloat()
    return if (this < fromFloat) fromFloat else if (this > to) to else this
}

fun Float.clamp(from: Int, to: Double): Float {
    val fromFloat = from.toFloat()
    val toFloat = to.toFloat()
    return if (this < fromFloat) fromFloat else if (this > toFloat) toFloat else this
}

fun Float.clamp(from: Int, to: Int): Float {
    val fromFloat = from.toFloat()
    val toFloat = to.toFloat()
    return if (this < fromFloat) fromFloat else if (this > toFloat) toFloat else this
}

fun Float.clamp(from: Int, to: Long): Float {
    val fromFloat = from.toFloat()
    val toFloat = to.toFloat()
    return if (this < fromFloat) fromFloat else if (this > toFloat) toFloat else this
}


fun Double.clamp(from: Double, to: Double): Double = if (this < from) from else if (this > to) to else this

fun Double.clamp(from: Int, to: Double): Double {
    val fromDouble = from.toDouble()
    return if (this < fromDouble) fromDouble else if (this > to) to else this
}


/**
 * The upper bound is exclusive, so 10.clamp(0, 10) gives 9. With the default bound, the largest
 * possible result is Int.MAX_VALUE - 1.
 */
fun Int.clamp(from: Int, to: Int = Int.MAX_VALUE): Int = if (this < from) from else if (this >= to) to - 1 else this

fun Int.clamp(from: Int, to: Long): Int {
    // The comparison is made against the Long bound, and only to - 1 is narrowed to Int.
    return if (this < from) from else if (this >= to) (to - 1).toInt() else this
}


/**
 * The same exclusive rule applies here: 5L.clamp(0, 5) gives 4.
 */
fun Long.clamp(from: Long, to: Long = Long.MAX_VALUE): Long = if (this < from) from else if (this >= to) to - 1 else this
