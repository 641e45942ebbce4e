/*
 * Reads a JSON field as a Long, taking either a stored integer or a string parsed by
 * parseInt64OrThrowUnableToParse. The overloads differ only in their fallback when both are
 * absent.
 */
package ic.util.code.json.ext

import ic.base.escape.skip.Skip
import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonObject
import ic.base.strings.ext.parse.parseInt64OrThrowUnableToParse

/**
 * Any UnableToParseException from the string parse becomes null, so a bad string counts the same
 * as a missing key.
 */
fun JsonObject.getAsInt64OrNull (key: String) = (
	getInt64OrNull(key)
	?: getStringOrNull(key)?.let { string ->
		try { string.parseInt64OrThrowUnableToParse() }
		catch (e: UnableToParseException) { null }
	}
)


fun JsonObject.getAsInt64 (key: String) = getAsInt64OrNull(key)!!

fun JsonObject.getAsInt64 (key: String, or: Long) = getAsInt64OrNull(key) ?: or

fun JsonObject.getAsInt64 (key: String, or: () -> Long) = getAsInt64OrNull(key) ?: or()

/**
 * Throws only when both keys give null, because only the second lookup is forced.
 */
fun JsonObject.getAsInt64 (key1: String, key2: String) = (
	getAsInt64OrNull(key1) ?: getAsInt64OrNull(key2)!!
)

@Throws(Skip::class)
fun JsonObject.getAsInt64OrSkip (key: String) = getAsInt64OrNull(key) ?: throw Skip
