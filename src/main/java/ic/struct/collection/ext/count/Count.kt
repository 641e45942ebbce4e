/*
 * Counts the items of a collection, either those matching a condition or all of them, by walking
 * them with doForEach.
 */
package ic.struct.collection.ext.count

import ic.ifaces.hascount.HasCount
import ic.struct.collection.Collection

inline fun <Item> Collection<Item>.count (crossinline condition: (Item) -> Boolean): Long {
    var result = 0L
    doForEach { item -> if (condition(item)) result++ }
    return result
}


val <Item> Collection<Item>.count: Long get() {
    // A HasCount collection reports its size directly. Any other collection is walked in full.
    if (this is HasCount) return this.count
    var result = 0L
    doForEach { result++ }
    return result
}
