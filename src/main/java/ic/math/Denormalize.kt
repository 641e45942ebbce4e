/*
 * Maps a fraction back into a range as value * (from1 - from0) + from0, so 0 gives from0, 1 gives
 * from1, and 0.5 between 0 and 10 gives 5. Overloads cover mixed Int, Float and Double bounds.
 */
package ic.math

fun Float.denormalize(from0: Float, from1: Float): Float {
    return this * (from1 - from0) + from0
}

fun Float.denormalize(from0: Float, from1: Int): Float {
    return this * (from1 - from0) + from0
}

/**
 * A Float receiver times a Double difference promotes to Double, so this is the only Float
 * overload returning Double.
 */
fun Float.denormalize(from0: Double, from1: Double): Double {
    return this * (from1 - from0) + from0
}

fun Float.denormalize(from0: Double, from1: Int): Float {
    return this * (from1 - from0.toFloat()) + from0.toFloat()
}

fun Float.denormalize(from0: Int, from1: Float): Float {
    return this * (from1 - from0) + from0
}

fun Float.denormalize(from0: Int, from1: Double): Float {
    return this * (from1.toFloat() - from0) + from0
}

fun Float.denormalize(from0: Int, from1: Int): Float {
    return this * (from1 - from0.toFloat()) + from0
}

fun Double.denormalize(from0: Double, from1: Double): Double {
    return this * (from1 - from0) + from0
}

fun Double.denormalize(from0: Double, from1: Int): Double {
    return this * (from1 - from0) + from0
}

fun Double.denormalize(from0: Int, from1: Double): Double {
    return this * (from1 - from0) + from0
}

fun Double.denormalize(from0: Int, from1: Int): Double {
    return this * (from1 - from0.toDouble()) + from0
}
