/*
 * Extensions that either return edited copies of an iterable, leaving the receiver unchanged, or
 * search and edit lists and maps in place, casting built sets to FiniteSet.
 */
package ic.base.kcollections

import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item> Iterable<Item>.forkAdd(item: Item): List<Item> {
	val ansCollection = this.toMutableList()
	ansCollection.add(item)
	return ansCollection
}

fun <Item> Iterable<Item>.forkRemove(
	predicate: (Item) -> Boolean
): List<Item> {
	val ansCollection = this.toMutableList()
	ansCollection.removeAll(predicate)
	return ansCollection
}

fun <Item> Iterable<Item>.atLeastOne(predicate: (Item) -> Boolean): Boolean {
	forEach{ item -> if (predicate(item)) return true }
	return false
}

@Suppress("nothing_to_inline")
inline fun <Item> List<Item>.findIndex(predicate: (Item) -> Boolean): Int {
	repeat(size){ index -> if (predicate(this[index])) return index }
	// No match throws a bare RuntimeException, so an empty list always throws.
	throw RuntimeException()
}

/**
 * Removes only the first match; returning right after removeAt keeps the loop from using indices
 * the shrunken list no longer has.
 */
fun <Item> MutableList<Item>.removeOne(predicate: (Item) -> Boolean) {
	repeat(size){ index ->
		if (predicate(this[index])) {
			removeAt(index)
			return
		}
	}
}

@Suppress("nothing_to_inline")
inline fun <Key, Value> MutableMap<Key, Value>.createIfNull(
	key: Key,
	createItem: () -> Value
): Value {
	val item = this[key]
	// A key mapped to null counts as missing and gets overwritten.
	if (item == null) {
		val ansItem = createItem()
		this[key] = ansItem
		return ansItem
	}
	else return item
}

fun <Item> Iterator<Item>.toFiniteSet(): FiniteSet<Item> {
	val ansSet : EditableSet<Item> = DefaultEditableSet()
	while (hasNext()) ansSet.add(next())
	// Succeeds only if DefaultEditableSet is a FiniteSet, otherwise throws ClassCastException.
	return ansSet as FiniteSet<Item>
}
