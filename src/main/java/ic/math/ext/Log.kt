/*
 * The receiver is the base and n is the argument, so 2.0.log(8.0) is 3.0.
 */
package ic.math.ext

fun Double.log(n: Double) = kotlin.math.log(base = this, x = n)

fun Double.log(n: Int) = kotlin.math.log(base = this, x = n.toDouble())
