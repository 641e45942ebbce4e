/*
 * Runs an action on every item not equal to a given one. Because the check uses equals, every
 * matching item is skipped, not just the first.
 */
package ic.struct.collection.ext.foreach

import ic.struct.collection.Collection

inline fun <Item> Collection<Item>.forEach (except: Item, crossinline action: (Item) -> Unit) {
    doForEach {
        if (it != except) action(it)
    }
}
