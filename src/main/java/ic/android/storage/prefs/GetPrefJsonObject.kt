/*
 * Reads a preference string and parses it as a JSON object, returning null when the string is
 * absent, empty or only whitespace.
 */
package ic.android.storage.prefs

import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow

@Deprecated(message = "Use Prefs(prefsName).getAsJsonObject(prefKey: String)")
fun getPrefJsonObjectOrNull (prefsName: String, prefKey: String): JsonObject? {

    val jsonString = getPrefStringOrNull(prefsName, prefKey)

    return if (jsonString == null || jsonString.isBlank()) null else try {
        JsonObject.parseOrThrow(jsonString)
    } catch (e: UnableToParseException) {
        // A parse failure is rethrown as a plain RuntimeException that holds the raw text.
        throw RuntimeException("jsonString: $jsonString")
    }

}
