package ic.util.code.json.ext

import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonObject

/** @return value or null */
fun JsonObject.getAsFloat32OrNull (key: String) : Float? {

	val float64 = getFloat64OrNull(key)

	return if (float64 != null) {
		float64.toFloat()
	} else {

		val string = getStringOrNull(key)

		if (string != null) {
			// NumberFormatException is rethrown as UnableToParseException, which is then caught as
			// null, so "3.5" gives 3.5f and "abc" gives null.
			val parsed = try {
				try {
					string.toDouble()
				} catch (_: NumberFormatException) {
					throw UnableToParseException
				}
			} catch (_: UnableToParseException) {
				null
			}
			parsed?.toFloat()
		} else {
			null
		}

	}

}

@Suppress("nothing_to_inline")
inline fun JsonObject.getAsFloat32 (key: String) = getAsFloat32OrNull(key)!!

@Suppress("nothing_to_inline")
inline fun JsonObject.getAsFloat32 (key: String, or: Float) = getAsFloat32OrNull(key) ?: or

@Suppress("nothing_to_inline")
inline fun JsonObject.getAsFloat32 (key1: String, key2: String, or: Float) : Float {

	// key1 wins when it can be read, key2 is consulted only otherwise, and or is kept when neither
	// reads.
	var result = or

	val float1 = getAsFloat32OrNull(key1)

	if (float1 != null) {
		result = float1
	} else {

		val float2 = getAsFloat32OrNull(key2)

		if (float2 != null) {
			result = float2
		}

	}

	return result

}

inline fun JsonObject.getAsFloat32 (key: String, or: () -> Float) = getAsFloat32OrNull(key) ?: or()
