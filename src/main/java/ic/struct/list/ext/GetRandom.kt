/*
 * Picks an item at a random index, throwing EmptyException when the list has no items.
 */
package ic.struct.list.ext

import ic.base.throwables.EmptyException
import ic.math.rand.randomInt64
import ic.struct.list.List

fun <Item> List <out Item>.getRandomOrThrowEmpty(): Item {
	
	val length = this.length
	
	if (length <= 0L) throw EmptyException
	
	val index = randomInt64 (length)
	
	return get (index)
	
}
