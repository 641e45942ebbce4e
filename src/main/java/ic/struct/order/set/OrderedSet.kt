/*
 * Marks an ordered kind of Set; it adds no members of its own.
 */
package ic.struct.order.set

import ic.struct.set.Set

interface OrderedSet<Item> : Set<Item>
