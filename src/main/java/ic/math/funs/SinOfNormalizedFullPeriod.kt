package ic.math.funs

import ic.math.sin
import kotlin.math.PI

fun sinOfNormalizedFullPeriod(x: Float): Float {
    // With ƒ at zero, angle is x * 2π for x in 0..1.
    val ƒ = 0.0f
    // Maps x from 0..1 onto one full period
    val angle = x * ((2 * PI).toFloat() - ƒ) + ƒ
    return sin(angle)
}
