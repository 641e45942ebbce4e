/*
 * Reads JSON arrays stored as strings; the two functions differ only in what a missing key gives,
 * an empty array or null.
 */
package ic.storage.prefs.ext

import ic.base.throwables.UnableToParseException
import ic.storage.prefs.Prefs
import ic.util.code.json.JsonArray
import ic.util.code.json.ext.parseOrThrow

inline fun Prefs.getJsonArrayOrEmpty (
    key: String
) : JsonArray {

    // A missing key yields a fresh empty array.
    val jsonString = getStringOrNull(key) ?: return JsonArray()

    return try {
        JsonArray.parseOrThrow(jsonString)
    } catch (e: UnableToParseException) {
        // Unparsable stored text is rethrown unchecked, with that text in the message.
        throw UnableToParseException.Runtime("jsonString: $jsonString")
    }

}


@Throws()
fun Prefs.getJsonArrayOrNull (
    key: String
) : JsonArray? {

    val jsonString = getStringOrNull(key) ?: return null

    return try {
        JsonArray.parseOrThrow(jsonString)
    } catch (e: UnableToParseException) {
        throw UnableToParseException.Runtime("jsonString: $jsonString")
    }

}
