/*
 * Finds the first item, in doForEach order, for which condition holds. findOrThrowNotExists does
 * the walk and ends it with Skip. Each other function wraps it and maps NotExistsException to a
 * RuntimeException, the or() fallback, null, or Skip.
 */
package ic.struct.collection.ext.reduce.find

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.NotExistsException
import ic.struct.collection.Collection

@kotlin.jvm.Throws(NotExistsException::class)
fun <Item: Any?> Collection<Item>.findOrThrowNotExists(
	condition: (item: Item) -> Boolean
): Item {

	var result: Item? = null
	// A match is tracked apart from result because a matched item may itself be null.
	var atLeastOne = false

	try {
		doForEach {
			if (condition(it)) {
				result = it
				atLeastOne = true
				throw Skip
			}
		}
	}
	catch (skip: Skip) {}

	if (atLeastOne) {
		return result as Item
	}
	else {
		throw NotExistsException
	}
}

fun <Item: Any?> Collection<Item>.find(condition: (item: Item) -> Boolean): Item {
	try {
		return findOrThrowNotExists(condition)
	}
	catch (notExists: NotExistsException) {
		throw RuntimeException()
	}
}

fun <Item: Any?> Collection<Item>.find(
	or: () -> Item,
	condition: (item: Item) -> Boolean
): Item {
	try {
		return findOrThrowNotExists(condition)
	}
	catch (notExists: NotExistsException) {
		return or()
	}
}

fun <Item: Any?> Collection<Item>.findOrNull(condition: (item: Item) -> Boolean): Item? {
	try {
		return findOrThrowNotExists(condition)
	}
	catch (notExists: NotExistsException) {
		// findOrNull returns null both when nothing matches and when the matched item is null.
		return null
	}
}

@Skippable
fun <Item: Any?> Collection<Item>.findOrSkip(
	@Skippable condition: (item: Item) -> Boolean
): Item {
	try {
		return findOrThrowNotExists(condition)
	}
	catch (notExists: NotExistsException) {
		throw Skip
	}
}
