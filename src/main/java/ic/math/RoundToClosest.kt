/*
 * Returns the candidate nearest to the receiver. Because the comparison is strict, the first of
 * several equally near candidates wins, and an empty candidate list returns 0.
 */
package ic.math

import kotlin.math.abs

fun Float.roundToClosest(vararg values: Float): Float {

    var roundedFloat = 0f
    var smallestDifference = Float.MAX_VALUE
    for (flt in values) {
        val diff: Float = abs(flt - this)
        if (diff < smallestDifference) {
            roundedFloat = flt
            smallestDifference = diff
        }
    }
    return roundedFloat

}

fun Float.roundToClosest(vararg values: Int): Int {

    var roundedInt = 0
    var smallestDifference = Float.MAX_VALUE
    for (int in values) {
        // Int minus Float yields a Float, so the distance is measured in Float.
        val diff: Float = abs(int - this)
        if (diff < smallestDifference) {
            roundedInt = int
            smallestDifference = diff
        }
    }
    return roundedInt

}
