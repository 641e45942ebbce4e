/*
 * Raises a Double to a Double, Int or Long power through Math.pow.
 */
package ic.math.funs.pow

fun Double.pow(power: Double): Double {
    return Math.pow(this, power)
}

fun Double.pow(power: Int): Double {
    return Math.pow(this, power.toDouble())
}

fun Double.pow(power: Long): Double {
    return Math.pow(this, power.toDouble())
}
