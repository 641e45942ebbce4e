/*
 * Half-open range tests: from is included and to is excluded, so 5.isInRange(0, 5) is false. NaN
 * is never in range.
 */
package ic.math.ext

fun Double.isInRange(from: Double, to: Double) = this >= from && this < to


fun Int.isInRange(from: Int, to: Int) = this >= from && this < to
fun Float.isInRange(from: Int, to: Int) = this >= from.toFloat() && this < to.toFloat()
fun Float.isInRange(from: Float, to: Float) = this >= from && this < to
