/*
 * Declares a set that is both ordered and finite and can also be read as a List.
 */
package ic.struct.order.set

import ic.struct.list.List
import ic.struct.set.finite.FiniteSet

interface OrderedFiniteSet<Item> : OrderedSet<Item>, FiniteSet<Item>, List<Item>
