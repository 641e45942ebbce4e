/*
 * Reads a JsonObject stored as string text and returns null when the key is absent.
 */
package ic.storage.prefs.ext

import ic.base.throwables.UnableToParseException
import ic.storage.prefs.Prefs
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow

@Throws()
fun Prefs.getJsonObjectOrNull (
    key: String
): JsonObject? {

    val jsonString = getStringOrNull(key) ?: return null

    return try { JsonObject.parseOrThrow(jsonString) }

    catch (e: UnableToParseException) {
        // A parse failure becomes a plain RuntimeException carrying the stored text.
        throw RuntimeException("jsonString: $jsonString")
    }

}
