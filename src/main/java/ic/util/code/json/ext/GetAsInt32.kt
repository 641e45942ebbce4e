/*
 * Reads a JSON field as an Int, taking either a stored integer or a parsable string, with
 * overloads for Skip, a second key, non-null forcing and defaults.
 */
package ic.util.code.json.ext

import ic.base.escape.skip.Skip
import ic.util.code.json.JsonObject

fun JsonObject.getAsInt32OrNull (key: String) = (
	getInt64OrNull(key)?.toInt() ?:
	getStringOrNull(key)?.let { string ->
		try { string.toInt() }
		catch (e: NumberFormatException) { null }
	}
)

@Throws(Skip::class)
fun JsonObject.getAsInt32OrSkip (key: String) = getAsInt32OrNull(key) ?: throw Skip


fun JsonObject.getAsInt32OrNull (key1: String, key2: String) =
	getAsInt32OrNull(key1) ?: getAsInt32OrNull(key2)


fun JsonObject.getAsInt32 (key: String) = getAsInt32OrNull(key)!!

fun JsonObject.getAsInt32 (key: String, or: Int) = getAsInt32OrNull(key) ?: or

fun JsonObject.getAsInt32 (key1: String, key2: String, or: Int) = (
	getAsInt32OrNull(key1) ?: getAsInt32OrNull(key2) ?: or
)

fun JsonObject.getAsInt32 (key: String, or: () -> Int) = getAsInt32OrNull(key) ?: or()
