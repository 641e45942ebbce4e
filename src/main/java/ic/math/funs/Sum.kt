/*
 * Sums numbers produced by an index callback over 0 until numbersCount, or taken from an Iterable
 * of Int. A zero or negative count, or an empty iterable, gives 0.
 */
package ic.math.funs

import ic.base.annotations.JsName

inline fun sum(
    numbersCount: Long,
    crossinline getNumber: (indexInVector: Long) -> Long
): Long {
    var sum: Long = 0

    (0 until numbersCount).forEach {
        // The callback runs once per index in ascending order, from 0 to numbersCount - 1.
        sum += getNumber(it)
    }

    return sum
}

@JvmName("sum_2")
inline fun sum(
    numbersCount: Long,
    crossinline getNumber: (indexInVector: Long) -> Double
): Double {
    var sum: Double = 0.0

    (0 until numbersCount).forEach {
        // Each Double value is added in index order onto a sum that starts at 0.0.
        sum += getNumber(it)
    }

    return sum
}

@JsName("sumInt32s")
fun sum(numbers: Iterable<Int>): Int {
    var sum = 0
    // Int addition wraps on overflow rather than failing.
    for (number in numbers) sum += number
    return sum
}
