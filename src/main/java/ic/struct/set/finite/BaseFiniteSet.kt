/*
 * Base finite set: the collection base plus the FiniteSet interface.
 */
package ic.struct.set.finite

import ic.struct.collection.BaseCollection

abstract class BaseFiniteSet<out Item> : BaseCollection<Item>(), FiniteSet<Item>
