/*
 * Maps an Int by its sign to OrderRelation: negative Less, zero Equals, positive Greater.
 */
package ic.base.primitives.int32

import ic.struct.order.OrderRelation

@Deprecated("Use normal Int32 comparison")
val Int.asOrderRelation: OrderRelation get() = when {
    this < 0 -> OrderRelation.Less
    this == 0 -> OrderRelation.Equals
    else -> OrderRelation.Greater
}
