/*
 * Reads a stored string and parses it as a JSON array. A missing or blank value counts as absent,
 * and a parse failure is rethrown as the runtime variant of UnableToParseException, carrying the
 * raw text for diagnosis.
 */
package ic.android.storage.prefs.ext

import ic.android.storage.prefs.Prefs
import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonArray
import ic.util.code.json.ext.parseOrThrow

fun Prefs.getAsJsonArrayOrNull (
	name: String
) : JsonArray? = getAsStringOrNull(name)?.let { jsonString ->
	if (jsonString.isBlank())
		null else try {
			JsonArray.parseOrThrow(jsonString)
		} catch (e: UnableToParseException) {
			throw UnableToParseException.Runtime("jsonString: $jsonString")
		}
}

/**
 * Same path as the OrNull variant, but the trailing !! throws NullPointerException when the key is
 * missing or its value is blank.
 */
fun Prefs.getAsJsonArray (
	name: String
) : JsonArray = getAsStringOrNull(name)?.let { jsonString ->
	if (jsonString.isBlank())
		null else try {
			JsonArray.parseOrThrow(jsonString)
		} catch (e: UnableToParseException) {
			throw UnableToParseException.Runtime("jsonString: $jsonString")
		}
}!!
