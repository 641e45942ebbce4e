/*
 * Wraps a Double-to-Double lambda as a Float64Function1 whose getValue simply calls it.
 */
package ic.math.functions.function1.float64

fun Float64Function1(
    getValue: (argument: Double) -> Double
) = object : Float64Function1 {
    override fun getValue(arg: Double): Double = getValue.invoke(arg)
}
