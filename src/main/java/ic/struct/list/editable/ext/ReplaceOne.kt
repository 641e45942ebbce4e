/*
 * Three inline variants replace the first item the predicate accepts with the value replace
 * returns for it, then stop. When nothing matches, they throw NotExistsException, throw a plain
 * RuntimeException, or return quietly.
 */
package ic.struct.list.editable.ext

import ic.base.throwables.NotExistsException
import ic.struct.array.ext.set
import ic.struct.list.editable.EditableList

inline fun <Item> EditableList<Item>.replaceOneOrThrowNotExists (
	noinline predicate: (item: Item) -> Boolean,
	replace: (item: Item) -> Item
) {
	for (l in 0L until length) {
		val item = get(l)
		if (predicate(item)) {
			// replace is given the old item and runs only for the first match, so any side effects
			// it has happen at most once per call.
			val replaceItem = replace(item)
			set(l, replaceItem)
			return
		}
	}

	throw NotExistsException
}


inline fun <Item> EditableList<Item>.replaceOne (
	noinline predicate: (item: Item) -> Boolean,
	replace: (item: Item) -> Item
) { try {
	for (l in 0L until length) {
		val item = get(l)
		if (predicate(item)) {
			val replaceItem = replace(item)
			set(l, replaceItem)
			return
		}
	}

	throw NotExistsException
} catch (none: NotExistsException) {
	throw RuntimeException()
} }


inline fun <Item> EditableList<Item>.replaceOneIfExists (
	noinline predicate: (item: Item) -> Boolean,
	replace: (item: Item) -> Item
) { try {
	for (l in 0L until length) {
		val item = get(l)
		if (predicate(item)) {
			val replaceItem = replace(item)
			set(l, replaceItem)
			return
		}
	}

	throw NotExistsException
} catch (none: NotExistsException) {} }
