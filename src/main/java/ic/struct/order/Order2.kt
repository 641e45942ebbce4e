/*
 * Declares a three-way comparison that returns an OrderRelation, with a default adapter turning it
 * into a java.util.Comparator that gives -1, 0 or 1.
 */
package ic.struct.order

import java.util.Comparator

@Deprecated("Use normal Int32 comparison")
@Suppress("FunctionName")
interface Order2<in Item> {


    val asJavaComparator : Comparator<@UnsafeVariance Item> get() = Comparator { a, b ->
        when (compare(a, b)) {
            OrderRelation.Less -> -1
            OrderRelation.Greater -> 1
            OrderRelation.Equals -> 0
        }
    }


    fun compare (a: Item, b: Item) : OrderRelation


}
