/*
 * Returns a new set that toggles one item's membership, leaving the receiver unchanged.
 */
package ic.struct.set.finite.ext

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item> FiniteSet<Item>.copyFlip(item: Item): FiniteSet<Item> {
	
	val copy = DefaultEditableSet<Item>()
	
	breakableForEach(
		object : Action1<Item> {
			override fun run(arg: Item) { copy.add(arg) }
		},
		DoNothing
	)
	
	// Membership is tested on the receiver, not the copy. {1, 2} flipped on 2 gives {1}, and on 3
	// gives {1, 2, 3}.
	if (contains(item))
		copy.removeIfExists(item)
	else
		copy.addIfNotExists(item)
	
	return copy
	
}
