/*
 * Reverses another one-argument order by swapping Less and Greater from sourceOrder1.compare;
 * Equals passes through unchanged.
 */
package ic.struct.order.order1

import ic.struct.order.OrderRelation

@Deprecated("Use normal Int32 comparison")
internal abstract class InverseOrder1<Item> : Order1<Item> {

	protected abstract val sourceOrder1: Order1<Item>

	override fun compare(b: Item) = when (sourceOrder1.compare(b)) {
		OrderRelation.Less -> OrderRelation.Greater
		OrderRelation.Equals -> OrderRelation.Equals
		OrderRelation.Greater -> OrderRelation.Less
	}

}
