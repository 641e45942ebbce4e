/*
 * Floats in [0, 1), [0, below) or [from, to) from Random.Global.
 */
package ic.math.rand

fun getRandomFloat32 () = Random.Global.getNextFloat32()

fun randomFloat32 (below: Float) = getRandomFloat32() * below

fun randomFloat32 (from: Float, to: Float) = from + getRandomFloat32() * (to - from)
