/*
 * Parses a JSON array stored as a string. A null or blank string gives null, or an empty JsonArray
 * in the non-null variant. Unparsable text raises a runtime UnableToParseException that carries
 * the text.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonArray
import ic.util.code.json.ext.parseOrThrow

fun Bundle.getAsJsonArrayOrNull(key: String): JsonArray? {

    val jsonString = getString(key)

    return if (jsonString == null || jsonString.isBlank()) null else try {
        JsonArray.parseOrThrow(jsonString)
    } catch (unableToParse: UnableToParseException) {
        throw UnableToParseException.Runtime("jsonString: $jsonString")
    }
}


fun Bundle.getAsJsonArray(key: String): JsonArray {

    return getAsJsonArrayOrNull(key) ?: JsonArray()
}
