package ic.struct.set.ext

import ic.base.escape.skip.Skip
import ic.struct.set.Set
import ic.struct.set.finite.FiniteSet

/**
 * True when every item of subset is in this set. An empty subset gives true.
 */
infix fun <Item> Set<Item>.contains (subset: FiniteSet<Item>): Boolean {
	var atLeastOne = false
	// Skip stops the iteration at the first item missing from this set
	try {
		subset.doForEach {
			if (!this.contains(it)) {
				atLeastOne = true
				throw Skip
			}
		}
	} catch (ignored: Skip) {}
	return atLeastOne == false
}
