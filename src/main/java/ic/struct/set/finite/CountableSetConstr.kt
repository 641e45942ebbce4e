/*
 * Functions named FiniteSet build sets from no items, varargs, one supplied item, a pair of
 * lambdas, or an Iterable. The vararg, single-item and Iterable forms copy into a new
 * DefaultEditableSet. The lambda form is a live view, and the empty form returns a shared object.
 */
package ic.struct.set.finite

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.empty.EmptyFiniteSet

fun <Item> FiniteSet (): FiniteSet<Item> {
	// The shared empty instance holds no items, so one object serves every Item type.
	return EmptyFiniteSet as FiniteSet<Item>
}

fun <Item> FiniteSet (vararg items: Item): FiniteSet<Item> {
	return DefaultEditableSet<Item>().also { editableSet ->
		for (item in items) {
			try {
				// Duplicate arguments are ignored rather than raising; a Break stops copying and
				// keeps the items added so far.
				editableSet.addIfNotExists(item)
			} catch (ignored: Break) { break }
		}
	}
}

fun <Item> FiniteSet (getItem1: () -> Item): FiniteSet<Item> {
	return DefaultEditableSet<Item>().also { editableSet ->
		try {
			// If getItem1 throws Skip, the returned set is empty.
			editableSet += getItem1()
		} catch (ignored: Skip) {}
	}
}

fun <Item> FiniteSet (
	contains: (item: Item) -> Boolean,
	forEach: ((item: Item) -> Unit) -> Unit
): FiniteSet<Item> {
	// Nothing is copied: every query calls the supplied lambdas.
	return object : BaseFiniteSet<Item>() {
		override fun contains (item: Item) = contains.invoke(item)
		override fun doForEach (action: (item: Item) -> Unit) = forEach.invoke(action)
	}
}

fun <Item> FiniteSet (items: Iterable<Item>): FiniteSet<Item> {
	return DefaultEditableSet<Item>().also { editableSet ->
		items.forEach { item ->
			editableSet.addIfNotExists(item)
		}
	}
}
