/*
 * Power helpers backed by java.lang.Math.pow; Int powers and Float bases are computed in Double.
 */
package ic.math

inline fun Double.pow(power: Int): Double =
    this.pow(power.toDouble())

inline fun Double.pow(power: Double): Double =
    java.lang.Math.pow(this, power)


inline fun Float.pow(power: Double): Float =
    java.lang.Math.pow(this.toDouble(), power).toFloat()
