/*
 * Copies the elements visited on the receiver into a new DefaultEditableSet, then removes one
 * item. The receiver itself stays unchanged. The two functions differ only in how an absent item
 * is handled.
 */
package ic.struct.set.finite.ext

import ic.parallel.funs.DoNothing
import ic.base.throwables.NotExistsException
import ic.ifaces.action.action1.Action1
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

@Throws(NotExistsException::class)
fun <Item> FiniteSet<Item>.copyRemoveOrThrowNotExists(item: Item): FiniteSet<Item> {
	
	val copy = DefaultEditableSet<Item>()
	
	breakableForEach(
		object : Action1<Item> {
			override fun run(arg: Item) { copy.add(arg) }
		},
		DoNothing
	)
	
	// Removal runs against the filled copy, so an absent item is detected. For example, removing 3
	// from {1, 2} throws NotExistsException.
	copy.removeOrThrowNotExists(item)
	
	return copy
	
}

fun <Item> FiniteSet<Item>.copyRemoveIfExists(item: Item): FiniteSet<Item> {
	
	val copy = DefaultEditableSet<Item>()
	
	breakableForEach(
		object : Action1<Item> {
			override fun run(arg: Item) { copy.add(arg) }
		},
		DoNothing
	)
	
	// Removing 3 from {1, 2} returns a new {1, 2}.
	copy.removeIfExists(item)
	
	return copy
	
}
