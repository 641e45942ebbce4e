/*
 * Fetches a JSON field as a JsonArray, by default wrapping a value of any other type with
 * JsonArray(json), with overloads for a second key, Skip and a fallback of a new JsonArray().
 */
package ic.util.code.json.ext

import ic.base.escape.skip.Skip
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject

fun JsonObject.getAsJsonArrayOrNull (key: String, toWrapIfWrongType: Boolean = true) : JsonArray? {
	// The inner return exits the whole function, so a missing key gives null whatever
	// toWrapIfWrongType says.
	return (this.get(key) ?: return null).let { json ->
		if (toWrapIfWrongType) {
			when (json) {
				is JsonArray -> json
				else -> JsonArray(json)
			}
		}
		else {
			// With wrapping turned off, a value that is not an array counts as absent.
			when (json) {
				is JsonArray -> json
				else -> null
			}
		}
	}
}


fun JsonObject.getAsJsonArrayOrNull (key1: String, key2: String) = (
	this.getAsJsonArrayOrNull(key1) ?: this.getAsJsonArrayOrNull(key2)
)

@Throws(Skip::class)
fun JsonObject.getAsJsonArrayOrSkip (key: String) =
	this.getAsJsonArrayOrNull(key) ?: throw Skip

fun JsonObject.getAsJsonArray (key: String) =
	this.getAsJsonArrayOrNull(key) ?: JsonArray()
