/*
 * Reads a key as a Boolean leniently, trying a boolean, then a number, then a string, and returns
 * null when none applies; the other forms assert non-null or fall back to a default.
 */
package ic.util.code.json.ext

import ic.util.code.json.JsonObject

/** @return true or false or null */
fun JsonObject.getAsBooleanOrNull (key: String) : Boolean? {

	val boolean = getBooleanOrNull(key) ; if (boolean != null) return boolean

	// Any nonzero number counts as true, so 2.5 gives true and 0.0 gives false.
	val float64 = getFloat64OrNull(key) ; if (float64 != null) return float64 != 0.0

	val string = getStringOrNull(key) ; if (string != null) {

		// Blank strings count as false; unlisted text such as "yes" falls through to null.
		if (string.isBlank()) return false

		if (string == "false") return false
		if (string == "true") return true

		if (string == "0") return false
		if (string == "1") return true

		if (string == "N") return false
		if (string == "Y") return true

		if (string == "n") return false
		if (string == "y") return true

	}

	return null

}

@Suppress("nothing_to_inline")
inline fun JsonObject.getAsBoolean (key: String) = getAsBooleanOrNull(key)!!

@Suppress("nothing_to_inline")
inline fun JsonObject.getAsBoolean (key: String, or: Boolean) = getAsBooleanOrNull(key) ?: or

inline fun JsonObject.getAsBoolean (key: String, or: () -> Boolean) = getAsBooleanOrNull(key) ?: or()
