/*
 * Doubles in [0, 1), [0, below) or [from, to) from Random.Global.
 */
package ic.math.rand

fun getRandomFloat64 () = Random.Global.getNextFloat64()

fun randomFloat64 (below: Double) = getRandomFloat64() * below

fun randomFloat64 (from: Double, to: Double) = from + getRandomFloat64() * (to - from)
