/*
 * Picks a random item by first turning the collection into a list through toListIfNotAlready, then
 * delegating to the list version; EmptyException is declared for an empty collection.
 */
package ic.struct.collection.ext

import ic.base.throwables.EmptyException
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.toListIfNotAlready
import ic.struct.list.ext.getRandomOrThrowEmpty

@Throws(EmptyException::class)
fun <Item> Collection<Item>.getRandomOrThrowEmpty (): Item = toListIfNotAlready().getRandomOrThrowEmpty()
