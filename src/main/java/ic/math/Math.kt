/*
 * Wraps the standard sine for Double and Float, and gives the signed shortest turn between two
 * angles in radians.
 */
package ic.math

inline fun sin(x: Double): Double = kotlin.math.sin(x)
inline fun sin(x: Float): Float = sin(x.toDouble()).toFloat()


fun getAngle(angle1: Float, angle2: Float): Float =
    getAngle(angle1.toDouble(), angle2.toDouble()).toFloat()

fun getAngle(angle1: Double, angle2: Double): Double {
    // Shifts by 2*pi until the difference is within [-pi, pi]; e.g. going from 0.1 to 6.2 gives
    // about -0.183.
    var dif: Double = angle2 - angle1
    while (dif < -pi) {
        dif += 2 * pi
    }
    while (dif > pi) {
        dif -= 2 * pi
    }
    return dif
}
