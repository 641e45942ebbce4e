/*
 * Three variants remove the first item the predicate accepts, scanning up from index 0 and
 * stopping after one removal, so later matches stay in the list. They differ only when nothing
 * matches: the first throws NotExistsException, the second turns that into a plain
 * RuntimeException, and the third catches it and returns quietly.
 */
package ic.struct.list.editable.ext

import ic.base.throwables.NotExistsException
import ic.struct.list.editable.EditableList

fun <Item> EditableList<Item>.removeOneOrThrowNotExists (
	predicate: (item: Item) -> Boolean
) {
	for (i in 0L until length) {
		val item = get(i)
		if (predicate(item)) {
			this.remove(i)
			return
		}
	}

	throw NotExistsException
}


fun <Item> EditableList<Item>.removeOne (
	predicate: (item: Item) -> Boolean
) { try {
	for (i in 0L until length) {
		val item = get(i)
		if (predicate(item)) {
			this.remove(i)
			return
		}
	}

	throw NotExistsException
} catch (none: NotExistsException) {
	throw RuntimeException()
}}


fun <Item> EditableList<Item>.removeOneIfExists (
	predicate: (item: Item) -> Boolean
) { try {
	for (i in 0L until length) {
		val item = get(i)
		if (predicate(item)) {
			this.remove(i)
			return
		}
	}

	throw NotExistsException
} catch (none: NotExistsException) {}}
