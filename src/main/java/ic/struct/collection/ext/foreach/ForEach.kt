/*
 * Passes the action straight to the collection's own doForEach.
 */
package ic.struct.collection.ext.foreach

import ic.struct.collection.Collection

fun <Item> Collection<Item>.forEach(action: (Item) -> Unit) = doForEach(action)
