/*
 * Reads name.json from resources, decodes it as UTF-8 and parses it into a JsonObject. The
 * variants throw, return null, or fail on a missing file.
 */
package ic.app.res.funs

import ic.base.throwables.NotExistsException
import ic.base.throwables.UnableToParseException
import ic.stream.sequence.ext.toByteArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

@Throws(NotExistsException::class)
fun getResJsonObjectOrThrow(name: String): JsonObject {
    val jsonString =
        Charset.Utf8.bytesToString(
            getResFileOrThrow("$name.json").toByteArray()
        )
    return try {
        JsonObject.parseOrThrow(jsonString)
    } catch (t: UnableToParseException) {
        // A parse failure becomes a RuntimeException carrying the raw text, so it is not mistaken
        // for a missing file.
        throw RuntimeException("jsonString: $jsonString")
    }
}


fun getResJsonObjectOrNull(name: String): JsonObject? =
        try {
            getResJsonObjectOrThrow(name)
        } catch (t: NotExistsException) {
            null
        }


/**
 * Throws NullPointerException when the file does not exist.
 */
fun getResJsonObject(name: String): JsonObject =
    getResJsonObjectOrNull(name)!!
