/*
 * Gives the smallest Double key over a list, with four ways to handle an empty list: minOfOrThrow
 * throws EmptyException, minOf throws RuntimeException, minOf(or) returns the given fallback and
 * minOfOrNull returns null.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.minOfOrThrow(itemToFloat64: (Item) -> Double): Double {
    var min = Double.POSITIVE_INFINITY
    var isEmpty = true

    val length = this.length
    for (index in 0L until length) {
        val value = itemToFloat64(get(index))
        // The isEmpty check takes the first key, and strict < then finds smaller ones: keys 2.0,
        // -1.0, 5.0 give -1.0, while a NaN first key stays as the result.
        if (isEmpty || value < min) {
            min = value
            isEmpty = false
        }
    }

    if (isEmpty) throw EmptyException

    return min
}

inline fun <Item> List<out Item>.minOf(itemToFloat64: (Item) -> Double): Double {
    try {
        return minOfOrThrow(itemToFloat64)
    } catch (_: EmptyException) {
        throw RuntimeException()
    }
}

inline fun <Item> List<out Item>.minOf(
    or: Double,
    itemToFloat64: (Item) -> Double
): Double {
    return try {
        minOfOrThrow(itemToFloat64)
    } catch (_: EmptyException) {
        or
    }
}

inline fun <Item> List<out Item>.minOfOrNull(
    itemToFloat64: (Item) -> Double
): Double? {
    return try {
        minOfOrThrow(itemToFloat64)
    } catch (_: EmptyException) {
        null
    }
}
