/*
 * Parses a JSON object stored as a string. A null or blank string gives null, and the non-null
 * variant then throws NullPointerException. Unparsable text raises a RuntimeException that carries
 * the text.
 */
package ic.android.util.bundle.ext

import android.os.Bundle
import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow

fun Bundle.getAsJsonObjectOrNull(key: String): JsonObject? {

    val jsonString = getString(key)

    return if (jsonString == null || jsonString.isBlank()) null else try {
        JsonObject.parseOrThrow(jsonString)
    } catch (unableToParse: UnableToParseException) {
        throw RuntimeException("jsonString: $jsonString")
    }
}


fun Bundle.getAsJsonObject(key: String): JsonObject {

    return getAsJsonObjectOrNull(key)!!
}
