/*
 * Gives the smallest Float key over a list. minOfOrThrow throws EmptyException when the list is
 * empty, and minOf turns that into a RuntimeException.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.minOfOrThrow(itemToFloat32: (Item) -> Float): Float {
    var min = Float.POSITIVE_INFINITY
    var isEmpty = true

    val length = this.length
    for (index in 0L until length) {
        val value = itemToFloat32(get(index))
        // If the first key is NaN it stays the result, since every later value < NaN is false.
        if (isEmpty || value < min) {
            min = value
            isEmpty = false
        }
    }

    if (isEmpty) throw EmptyException

    return min
}

@Throws(EmptyException::class)
inline fun <Item> List<out Item>.minOf(itemToFloat32: (Item) -> Float): Float {
    try {
        return minOfOrThrow(itemToFloat32)
    } catch (_: EmptyException) {
        throw RuntimeException()
    }
}
