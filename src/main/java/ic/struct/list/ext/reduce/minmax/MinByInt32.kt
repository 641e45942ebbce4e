/*
 * Returns the list item with the smallest Int key. minByOrThrow scans the list once and throws
 * EmptyException on an empty list, and minBy rethrows that as a RuntimeException.
 */
package ic.struct.list.ext.reduce.minmax

import ic.base.throwables.EmptyException
import ic.struct.list.List

@Suppress("UNCHECKED_CAST")
@Throws(EmptyException::class)
inline fun <Item> List<out Item>.minByOrThrow(itemToValue: (Item) -> Int): Item {
    var item: Any? = null
    var min = Int.MAX_VALUE
    var isEmpty = true

    val length = this.length
    for (index in 0L until length) {
        val thisItem = get(index)
        val value = itemToValue(thisItem)

        // The isEmpty check makes the first item win, and strict < keeps the first of equal keys,
        // so keys 3, 1, 1 yield the second item.
        if (isEmpty || value < min) {
            item = thisItem
            min = value
            isEmpty = false
        }
    }

    if (isEmpty) throw EmptyException

    return item as Item
}

inline fun <Item> List<out Item>.minBy(itemToInt32: (Item) -> Int): Item {
    try {
        return minByOrThrow(itemToInt32)
    } catch (_: EmptyException) {
        throw RuntimeException()
    }
}
