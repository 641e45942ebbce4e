package ic.struct.set.finite

import ic.struct.collection.Collection
import ic.struct.set.Set

/**
 * A set whose items can be walked.
 */
interface FiniteSet<out Item> : Set<Item>, Collection<Item>
