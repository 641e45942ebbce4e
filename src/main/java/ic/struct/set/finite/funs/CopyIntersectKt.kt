/*
 * Builds a new set holding the elements of a that b also contains.
 */
package ic.struct.set.finite.funs

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item> copyIntersect(a: FiniteSet<Item>?, b: FiniteSet<Item>?): FiniteSet<Item> {
	
	// A null argument on either side returns FiniteSet() without iterating anything.
	a ?: return FiniteSet()
	b ?: return FiniteSet()
	
	val intersection = DefaultEditableSet<Item>()
	
	a.breakableForEach(
		object : Action1<Item> {
			// Only a is iterated, and b is used just for membership checks. For example, {1, 2, 3}
			// and {2, 3, 4} give {2, 3}.
			override fun run(arg: Item) { if (b.contains(arg)) intersection.add(arg) }
		},
		DoNothing
	)
	
	return intersection
	
}
