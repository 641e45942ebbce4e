/*
 * Computes a polynomial smooth minimum of two Doubles and folds it over an Iterable, with the
 * first item seeding the result. With no items, the checked variant throws EmptyException and the
 * other rethrows it as EmptyException.Runtime.
 */
package ic.math

import ic.base.throwables.EmptyException

@Throws(EmptyException::class)
inline fun <Item> smoothMinOrThrowEmpty(
    items : Iterable<Item>,
    itemToFloat64 : (Item) -> Double,
    smoothRadius : Double
) : Double {

    var noItems = true

    var result : Double = 0.0

    for (item in items) {

        if (noItems.not()) {
            result = smoothMin(itemToFloat64(item), result, smoothRadius)
        } else {
            result = itemToFloat64(item)
            noItems = false
        }

    }

    if (noItems) {
        throw EmptyException
    } else {
        return result
    }

}

inline fun <Item> smoothMin(
    items : Iterable<Item>,
    itemToFloat64 : (Item) -> Double,
    smoothRadius : Double
) : Double {

    try {
        return smoothMinOrThrowEmpty(items, itemToFloat64, smoothRadius)
    } catch (e: EmptyException) {
        throw EmptyException.Runtime(e)
    }

}

/**
 * Polynomial smooth minimum of [a] and [b]; [smoothRadius] sets the width of the blend.
 */
fun smoothMin(a: Double, b: Double, smoothRadius: Double) : Double {

    // h weights a against b and clamps to 1 or 0 once the gap reaches the radius, giving the plain
    // minimum. E.g. a=1, b=2, radius 2 gives h=0.75 and a result of 0.875, below both inputs.
    val h: Double = (
        (b - a) * 0.5 / smoothRadius + 0.5
    ).coerceIn(0.0, 1.0)

    return (a - b) * h + b - smoothRadius * h * (1.0 - h)

}
