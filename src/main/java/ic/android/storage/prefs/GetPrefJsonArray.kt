/*
 * Reads a preference string and parses it as a JSON array. A missing or blank string gives null.
 */
package ic.android.storage.prefs

import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonArray
import ic.util.code.json.ext.parseOrThrow

@Deprecated("")
fun getPrefJsonArray (prefsName: String, prefKey: String): JsonArray? {

    val jsonString = getPrefStringOrNull(prefsName, prefKey)

    return if (jsonString == null || jsonString.isBlank()) null else try {
        JsonArray.parseOrThrow(jsonString)
    } catch (e: UnableToParseException) {
        // Text that cannot be parsed becomes an unchecked exception whose message carries the raw
        // string.
        throw UnableToParseException.Runtime("jsonString: $jsonString")
    }

}
