package ic.math.funs

import kotlin.math.PI

fun cosOfNormalizedFullPeriod(x: Float): Float {
    // With ƒ at zero, angle is x * 2π: x=0.25 gives π/2, whose cosine is about 0.
    val ƒ = 0.0f
    // Maps x from 0..1 onto one full period
    val angle = x * ((2 * PI).toFloat() - ƒ) + ƒ
    return kotlin.math.cos(angle)
}
