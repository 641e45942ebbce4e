/*
 * Wraps a one-argument test as an Order1: true for item b gives Less, false gives Greater, never
 * any other relation.
 */
package ic.base.kfunctions

import ic.struct.order.OrderRelation
import ic.struct.order.order1.Order1

@Deprecated(message = "Use normal Int32 comparison")
val <Item> (Item .() -> Boolean).asOrder1 : Order1<Item> get () {

	val function = this

	return object : Order1<Item> {

		override fun compare (b: Item) : OrderRelation {

			return if (function(b)) OrderRelation.Less else OrderRelation.Greater
		}
	}
}
