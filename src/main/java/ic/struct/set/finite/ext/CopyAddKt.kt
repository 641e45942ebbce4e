/*
 * Builds a new DefaultEditableSet from the elements visited on the receiver, then adds one item,
 * leaving the receiver unchanged. The two functions differ only in how an item that is already
 * present is handled.
 */
package ic.struct.set.finite.ext

import ic.parallel.funs.DoNothing
import ic.base.throwables.AlreadyExistsException
import ic.ifaces.action.action1.Action1
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

@Throws(AlreadyExistsException::class)
fun <Item> FiniteSet<Item>.copyAddOrThrowAlreadyExists(item: Item): FiniteSet<Item> {
	
	val copy = DefaultEditableSet<Item>()
	
	breakableForEach(
		object : Action1<Item> {
			override fun run(arg: Item) { copy.add(arg) }
		},
		DoNothing
	)
	
	// Adding only after the copy is filled lets a duplicate be caught; for example, {1, 2} plus 2
	// throws AlreadyExistsException.
	copy.addOrThrowAlreadyExists(item)
	
	return copy
	
}

fun <Item> FiniteSet<Item>.copyAddIfNotExists(item: Item): FiniteSet<Item> {
	
	val copy = DefaultEditableSet<Item>()
	
	breakableForEach(
		object : Action1<Item> {
			override fun run(arg: Item) { copy.add(arg) }
		},
		DoNothing
	)
	
	// With {1, 2} plus 2, the result is {1, 2}.
	copy.addIfNotExists(item)
	
	return copy
	
}
