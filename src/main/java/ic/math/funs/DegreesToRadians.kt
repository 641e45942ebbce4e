/*
 * Converts degrees to radians, so 180.0 gives PI and 90.0 gives PI / 2.
 */
package ic.math.funs

import kotlin.math.PI

fun degreesToRadians(degrees: Double) = degrees * PI / 180.0
