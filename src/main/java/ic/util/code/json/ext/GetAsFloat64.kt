/*
 * Reads a JSON field as a Double, taking either a stored float value or a string that parses as
 * one, and treating an unparsable string as absent. The other overloads wrap that nullable reader
 * and differ only in what happens when nothing is found: force non-null, a default, a lazy
 * default, a second key, or Skip.
 */
package ic.util.code.json.ext

import ic.base.escape.skip.Skip
import ic.util.code.json.JsonObject

/**
 * The float value is tried first; if it is null, a string "2.5" gives 2.5, while "abc" gives null
 * instead of throwing.
 */
fun JsonObject.getAsFloat64OrNull (key: String) = (
	getFloat64OrNull(key)
	?: getStringOrNull(key)?.let { string ->
		try { string.toDouble() }
		catch (e: NumberFormatException) { null }
	}
)


fun JsonObject.getAsFloat64 (key: String) = getAsFloat64OrNull(key)!!

fun JsonObject.getAsFloat64 (key: String, or: Double) = getAsFloat64OrNull(key) ?: or

fun JsonObject.getAsFloat64 (key: String, or: () -> Double) = getAsFloat64OrNull(key) ?: or()

/**
 * Only key2's result is forced non-null, so this throws only when both keys give null.
 */
fun JsonObject.getAsFloat64 (key1: String, key2: String) = (
	getAsFloat64OrNull(key1) ?: getAsFloat64OrNull(key2)!!
)

fun JsonObject.getAsFloat64 (key1: String, key2: String, or: Double) = (
	getAsFloat64OrNull(key1) ?: getAsFloat64OrNull(key2) ?: or
)

@Throws(Skip::class)
fun JsonObject.getAsFloat64OrSkip (key: String) = getAsFloat64OrNull(key) ?: throw Skip
