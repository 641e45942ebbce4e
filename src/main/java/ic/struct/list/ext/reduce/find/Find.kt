/*
 * Finds the first item, in index order, that meets the condition; findOrThrow does the scan and
 * signals no match with NotExistsException, which each wrapper turns into its own result.
 */
package ic.struct.list.ext.reduce.find

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.NotExistsException
import ic.struct.list.List

@Throws(NotExistsException::class)
inline fun <Item> List<Item>.findOrThrow(condition: (item: Item) -> Boolean): Item {
	val length = length
	var index = 0L; var item: Item
	while (index < length) {
		item = this[index++]
		if (condition(item)) return item
	}
	throw NotExistsException
}

inline fun <Item> List<Item>.find(
	condition: (item: Item) -> Boolean
): Item = try { findOrThrow(condition) } catch (_: NotExistsException) { throw RuntimeException() }

/**
 * The or lambda runs only when no item matches, so its cost is paid only on a miss.
 */
inline fun <Item> List<Item>.find(or: () -> Item, condition: (item: Item) -> Boolean): Item {
	try { return findOrThrow(condition) }
	catch (_: NotExistsException) { return or() }
}

inline fun <Item> List<Item>.findOrNull(
	condition: (item: Item) -> Boolean
): Item? {
	// If Item is nullable, a matching null item and no match both return null.
	try { return findOrThrow(condition) }
	catch (_: NotExistsException) { return null }
}

@Skippable
@Throws(Skip::class)
inline fun <Item> List<Item>.findOrSkip(condition: (item: Item) -> Boolean): Item {
	// No match is rethrown as Skip for the caller to handle.
	try { return findOrThrow(condition) }
	catch (_: NotExistsException) { throw Skip }
}
