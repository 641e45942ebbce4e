/*
 * Runs an action on each item across threads by copying the collection into an ic List and passing
 * it to the List version of forEachInParallel.
 */
package ic.struct.collection.ext.foreach

import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToList
import ic.struct.list.ext.foreach.forEachInParallel

fun <Item> Collection<Item>.forEachInParallel (
        maxThreadsCount: Int = Int.MAX_VALUE,
        action: (Item) -> Unit
) {
    val list = copyToList()

    // An empty collection returns at once without reaching the parallel list version.
    if (list.length != 0L) {

        list.forEachInParallel(maxThreadsCount, action)
    }
}
