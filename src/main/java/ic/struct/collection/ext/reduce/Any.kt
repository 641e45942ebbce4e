/*
 * Takes the first item doForEach yields and ends the walk by throwing Skip; on an empty collection
 * anyOrThrow throws EmptyException, any throws a bare RuntimeException and anyOrNull returns null.
 */
package ic.struct.collection.ext.reduce

import ic.base.annotations.Throws
import ic.base.escape.skip.Skip
import ic.base.throwables.EmptyException
import ic.struct.collection.Collection

@Throws(EmptyException::class)
val <Item: Any?> Collection<Item>.anyOrThrow: Item @kotlin.jvm.Throws(EmptyException::class) get() {

	var result: Item? = null
	// A separate flag is needed because Item may be nullable, so a null result cannot mean the
	// collection is empty.
	var isFound = false

	try {
		doForEach {
			isFound = true
			result = it
			throw Skip
		}
	}
	catch (skip: Skip) {}

	if (isFound) {
		return result as Item
	}
	else {
		throw EmptyException
	}
}

val <Item: Any?> Collection<Item>.any: Item get() {
	try {
		return anyOrThrow
	}
	catch (empty: EmptyException) {
		throw RuntimeException()
	}
}

val <Item: Any?> Collection<Item>.anyOrNull: Item? get() {
	try {
		return anyOrThrow
	}
	catch (empty: EmptyException) {
		return null
	}
}
