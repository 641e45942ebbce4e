package ic.math.functions.function1.float64

/**
 * A function from one Float64 to another.
 */
interface Float64Function1 {

	fun getValue(arg: Double): Double

}
