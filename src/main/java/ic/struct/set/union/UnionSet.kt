package ic.struct.set.union

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection
import ic.struct.set.Set

abstract class UnionSet<Item> : Set<Item> {

	protected abstract val sourceSets : Collection<Set<Item>>

	/**
	 * An item is contained if any source set holds it; with no source sets, nothing is.
	 */
	override fun contains (item: Item): Boolean {
		var atLeastOne = false
		try {
			sourceSets.doForEach {
				if (it.contains(item)) {
					atLeastOne = true
					// Stops the iteration as soon as one source set contains the item
					throw Skip
				}
			}
		} catch (skip: Skip) {}
		return atLeastOne
	}

}
