package ic.struct.set.finite.ext

import ic.struct.set.finite.FiniteSet
import ic.struct.set.finite.subsets.Subsets

/**
 * Both properties build Subsets over the receiver and differ only in the second argument: true
 * here, false below.
 */
val <Item> FiniteSet<Item>.exclusiveSubsets: FiniteSet<FiniteSet<Item>> get() = Subsets(this, true, false)

val <Item> FiniteSet<Item>.exclusiveNonEmptySubsets: FiniteSet<FiniteSet<Item>> get() = Subsets(this, false, false)
