/*
 * Declares a comparison against a fixed left-hand item; FromOrder2AndFirstArg fixes the first
 * argument of an Order2 and forwards each call.
 */
package ic.struct.order.order1

import ic.struct.order.Order2
import ic.struct.order.OrderRelation

@Deprecated("Use normal Int32 comparison")
interface Order1<in Item> {


    fun compare (b: Item) : OrderRelation


    class FromOrder2AndFirstArg<Item> (
        private val order2 : Order2<Item>,
        private val a: Item
    ) : Order1<Item> {

        override fun compare (b: Item) = order2.compare(a, b)

    }


    companion object


}
