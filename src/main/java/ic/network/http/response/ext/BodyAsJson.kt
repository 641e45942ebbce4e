/*
 * Turns an HTTP response body string into a JSON object or array. The OrThrow variants pass on the
 * checked UnableToParseException, while the plain variants rethrow a parse failure as an unchecked
 * RuntimeException.
 */
package ic.network.http.response.ext

import ic.base.annotations.Throws
import ic.base.throwables.UnableToParseException
import ic.network.http.response.HttpResponse
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow

@get:Throws(UnableToParseException::class)
val HttpResponse.bodyAsJsonObjectOrThrow: JsonObject
    get() = JsonObject.parseOrThrow(this.bodyAsString)


/**
 * Unlike the OrThrow form, a failure here needs no handling by the caller.
 */
val HttpResponse.bodyAsJsonObject: JsonObject get() = try {
    JsonObject.parseOrThrow(this.bodyAsString)
} catch (ignored: UnableToParseException) {
    throw RuntimeException()
}


@get:Throws(UnableToParseException::class)
val HttpResponse.bodyAsJsonArrayOrThrow: JsonArray
    get() = JsonArray.parseOrThrow(this.bodyAsString)


val HttpResponse.bodyAsJsonArray: JsonArray get() = try {
    JsonArray.parseOrThrow(this.bodyAsString)
} catch (ignored: UnableToParseException) {
    throw RuntimeException()
}
