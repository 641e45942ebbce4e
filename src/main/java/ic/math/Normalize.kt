package ic.math

/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Double.normalize(to0: Double, to1: Double): Double {

    // The result is not clamped: 15 in 10..20 gives 0.5, and 25 gives 1.5. Only an exactly equal
    // range returns 0.
    if (to0 == to1) {
        return 0.0
    } else {
        return (this - to0) / (to1 - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Double.normalize(to0: Double, to1: Int): Double {

    if (to1.toDouble() == to0) {
        return 0.0
    } else {
        return (this - to0) / (to1 - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Double.normalize(to0: Int, to1: Double): Double {

    if (to1 == to0.toDouble()) {
        return 0.0
    } else {
        return (this - to0) / (to1 - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Double.normalize(to0: Int, to1: Int): Double {

    // The divisor is computed in Double, so even the widest Int range cannot overflow it.
    if (to1 - to0 == 0) {
        return 0.0
    } else {
        return (this - to0) / (to1.toDouble() - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Double.normalize(to0: Int, to1: Long): Double {

    // to0 is widened to Long for the zero check and to Double for the division.
    if (to1 - to0 == 0L) {
        return 0.0
    } else {
        return (this - to0) / (to1.toDouble() - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Float.normalize(to0: Float, to1: Float): Float {

    if (to0 == to1) {
        return 0f
    } else {
        return (this - to0) / (to1 - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Float.normalize(to0: Float, to1: Int): Float {

    // The Int to1 is promoted to Float by the subtraction.
    if (to1 - to0 == 0f) {
        return 0f
    } else {
        return (this - to0) / (to1 - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Float.normalize(to0: Int, to1: Float): Float {

    if (to1 == to0.toFloat()) {
        return 0f
    } else {
        return (this - to0) / (to1 - to0)
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Float.normalize(to0: Int, to1: Int): Float {

    // Both bounds are compared as Float, so distinct Ints that round to the same Float count as a
    // zero range.
    if (to1.toFloat() == to0.toFloat()) {
        return 0f
    } else {
        return (this - to0.toFloat()) / (to1.toFloat() - to0.toFloat())
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Int.normalize(to0: Int, to1: Int): Float {

    // Int input gives a Float result, so 3 in 0..4 gives 0.75.
    if (to1.toFloat() == to0.toFloat()) {
        return 0f
    } else {
        return (this - to0.toFloat()) / (to1.toFloat() - to0.toFloat())
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Float.normalize(to0: Int, to1: Double): Float {

    if (to1.toFloat() == to0.toFloat()) {
        return 0f
    } else {
        return (this - to0.toFloat()) / (to1.toFloat() - to0.toFloat())
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Float.normalize(to0: Double, to1: Int): Float {

    // The Double bound is narrowed to Float for both the check and the division.
    if (to1.toFloat() == to0.toFloat()) {
        return 0f
    } else {
        return (this - to0.toFloat()) / (to1 - to0.toFloat())
    }

}


/**
 * Normalizes the value in the passed range to a float 0f...1f.  If the range is zero,
 * returns 0f.
 */
inline fun Float.normalize(to0: Double, to1: Double): Float {

    // Both Double bounds are narrowed to Float before the check and the division.
    if (to1.toFloat() == to0.toFloat()) {
        return 0f
    } else {
        return (this - to0.toFloat()) / (to1.toFloat() - to0.toFloat())
    }

}
