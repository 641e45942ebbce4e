/*
 * Wraps a value into the half-open range [from, to) by adding or subtracting the range width, so
 * 370 in 0..360 becomes 10. The Int-bound Float and Double overloads convert their bounds and
 * delegate. Each loop step moves the value by one width, so values far outside the range take
 * proportionally many iterations.
 */
package ic.math.circle.ext

fun Byte.circle(from: Int, to: Int): Byte {

    // Reads the byte as unsigned before wrapping; e.g. byte -1 becomes 255, which becomes 55 in
    // the range 0..200.
    return toInt().let { int -> if (int < 0) int + 256 else int }.circle(from, to).toByte()

}


fun Float.circle(from: Int, to: Int): Float {

    return circle(from = from.toFloat(), to = to.toFloat())

}
fun Double.circle(from: Int, to: Int): Double {

    return circle(from = from.toDouble(), to = to.toDouble())

}

fun Double.circle(from: Double, to: Double): Double {

    val dif: Double = to - from
    var value: Double = this

    while (value < from) {
        value += dif
    }

    while (value >= to) {
        value -= dif
    }

    return value

}

fun Float.circle(from: Float, to: Float): Float {

    val dif: Float = to - from
    var value: Float = this

    while (value < from) {
        value += dif
    }

    while (value >= to) {
        value -= dif
    }

    return value

}

fun Int.circle(from: Int, to: Int): Int {

    val dif: Int = to - from
    var value: Int = this

    while (value < from) {
        value += dif
    }

    while (value >= to) {
        value -= dif
    }

    return value

}

fun Long.circle(from: Long, to: Long): Long {

    val dif: Long = to - from
    var value: Long = this

    while (value < from) {
        value += dif
    }

    while (value >= to) {
        value -= dif
    }

    return value

}
