/*
 * Returns the shared EmptyCollection when given no items, otherwise a List holding the given
 * items.
 */
package ic.struct.collection

import ic.struct.collection.empty.EmptyCollection
import ic.struct.list.List

fun <Item> Collection (): Collection <Item> { return EmptyCollection }


fun <Item> Collection (vararg items: Item): Collection <Item> { return List(*items) }
