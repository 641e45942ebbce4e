/*
 * Returns the Euclidean length of a 2D or 3D vector as the square root of the summed squares, so
 * cartesian(3.0, 4.0) is 5.0.
 */
package ic.math.funs

import ic.base.annotations.JsName
import kotlin.math.sqrt

@JsName("cartesianLengthOfInt64")
fun cartesian(x: Long, y: Long): Double {
    // The squares are summed as Long, and only the total is converted to Double.
    return sqrt((x * x + y * y).toDouble())
}

@JsName("cartesianLengthFloat32")
fun cartesian(x: Float, y: Float): Float = sqrt((x * x + y * y).toDouble()).toFloat()

@JsName("cartesianLengthFloat64")
fun cartesian(x: Double, y: Double): Double = sqrt(x * x + y * y)

@JsName("cartesianLengthFloat64_2")
fun cartesian(x: Double, y: Double, z: Double): Double = sqrt(x * x + y * y + z * z)
