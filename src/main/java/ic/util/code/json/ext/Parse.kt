/*
 * Turns JSON text into a JsonObject or JsonArray by parsing it with org.json and wrapping the
 * result. For each type, parseOrThrow is the base: it converts org.json's JSONException into
 * UnableToParseException. The other functions call it and turn that failure into a runtime
 * exception that carries the input text, or into null. The nullable variants also treat null or
 * blank input as absent.
 */
package ic.util.code.json.ext

import ic.base.throwables.UnableToParseException
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject
import ic.util.code.json.impl.JsonArrayFromOrgJson
import ic.util.code.json.impl.JsonObjectFromOrgJson

fun JsonObject.Companion.parseOrThrow(jsonString: String?): JsonObject {
    
    // Null input is reported the same way as malformed text.
    if (jsonString == null) throw UnableToParseException
    
    val obj = try {
        JSONObject(jsonString)
    } catch (e: JSONException) {
        throw UnableToParseException
    }
    
    return JsonObjectFromOrgJson(obj)
}

fun JsonObject.Companion.parse(jsonString: String) =
    try { parseOrThrow(jsonString) } catch (e: UnableToParseException) { throw RuntimeException("jsonString: $jsonString") }

fun JsonObject.Companion.parseOrNull(jsonString: String?): JsonObject? =
    try { parseOrThrow(jsonString) } catch (e: UnableToParseException) { null }

fun JsonObject.Companion.parseNullable(jsonString: String?): JsonObject? {
    
    // Blank input such as "" or "  " returns null here, before any parsing, while non-blank
    // malformed text still throws.
    if (jsonString == null || jsonString.isBlank()) return null
    
    return try { parseOrThrow(jsonString) } catch (e: UnableToParseException) { throw RuntimeException("jsonString: $jsonString") }
}

fun JsonArray.Companion.parseOrThrow(jsonString: String): JsonArray {
    val array = try {
        JSONArray(jsonString)
    } catch (e: JSONException) {
        throw UnableToParseException
    }
    return JsonArrayFromOrgJson(array)
}

fun JsonArray.Companion.parse(jsonString: String): JsonArray {
    return try {
        parseOrThrow(jsonString)
    } catch (e: UnableToParseException) {
        // Unlike the object variant, failure surfaces as UnableToParseException.Runtime, with the
        // offending text in its message.
        throw UnableToParseException.Runtime("jsonString: $jsonString")
    }
}

fun JsonArray.Companion.parseNullable(jsonString: String?): JsonArray? {

    if (jsonString == null || jsonString.isBlank()) return null

    return try {
        parseOrThrow(jsonString)
    } catch (e: UnableToParseException) {
        throw UnableToParseException.Runtime("jsonString: $jsonString")
    }
}
