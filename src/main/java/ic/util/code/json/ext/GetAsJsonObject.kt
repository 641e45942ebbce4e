/*
 * Fetches a JSON field as a JsonObject. A JsonArray value yields its element 0 when that element
 * is an object. The overloads add a second key, a fresh JsonObject fallback,
 * NotSupportedException, or Skip.
 */
package ic.util.code.json.ext

import ic.base.escape.skip.Skip
import ic.base.throwables.IndexOutOfBoundsException
import ic.base.throwables.NotSupportedException
import ic.struct.list.List
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject

/**
 * An object is returned as it is, an array falls through to its element at index 0, and any other
 * value gives null.
 */
fun JsonObject.getAsJsonObjectOrNull (key: String) = get(key).let { json ->
	(json as? JsonObject) ?: (json as? JsonArray)?.getAsJsonObjectOrNull(0)
}

fun JsonObject.getAsJsonObjectOrNull (key1: String, key2: String) = (
	getAsJsonObjectOrNull(key1) ?: getAsJsonObjectOrNull(key2)
)

fun JsonObject.getAsJsonObject (key: String) = getAsJsonObjectOrNull(key) ?: JsonObject()

/**
 * Throws NotSupportedException whenever getAsJsonObjectOrNull gives null.
 */
@Throws(NotSupportedException::class)
fun JsonObject.getAsJsonObjectOrThrowUnableToParse (key: String) =
	getAsJsonObjectOrNull(key) ?: throw NotSupportedException


@Throws(Skip::class)
fun JsonObject.getAsJsonObjectOrSkip (key: String) =
	getAsJsonObjectOrNull(key) ?: throw Skip



/**
 * An out-of-range index is caught and gives null; an element that is present but not a JsonObject
 * also gives null through the as? cast.
 */
fun JsonArray.getAsJsonObjectOrNull (index: Long): JsonObject? = (
	try { (this as List<*>).getOrThrowIndexOutOfBounds(index) }
	catch (e: IndexOutOfBoundsException) { null }
) as? JsonObject

fun JsonArray.getAsJsonObject (index: Long) = getAsJsonObjectOrNull(index) ?: JsonObject()
