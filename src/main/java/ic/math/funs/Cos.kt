/*
 * Cosine of an angle in radians. The Float overload computes in Double and narrows the result.
 */
package ic.math.funs

import ic.base.annotations.JsName

@JsName("cosFloat64")
fun cos(x: Double): Double = kotlin.math.cos(x)

@JsName("cosFloat32")
fun cos(x: Float): Float = kotlin.math.cos(x.toDouble()).toFloat()
