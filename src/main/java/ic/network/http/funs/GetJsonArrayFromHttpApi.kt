/*
 * Sends a request that asks for JSON through the Accept header and may carry a JSON object body.
 * It reads the response body as text and parses it as a JSON array, so malformed or non-array JSON
 * fails with UnableToParseException.
 */
package ic.network.http.funs

import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.network.http.HttpException
import ic.network.http.auth.HttpAuthorization
import ic.network.http.sendHttpRequest
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow
import ic.util.mimetype.MimeType

@Throws(IoException::class, HttpException::class, UnableToParseException::class)
fun getJsonArrayFromHttpApi(
	method: String = "GET",
	urlString: String,
	authorization: HttpAuthorization? = null,
	bodyJson: JsonObject? = null
) : JsonArray {
	return JsonArray.parseOrThrow(
		sendHttpRequest(
			method = method,
			urlString = urlString,
			authorization = authorization,
			accept = MimeType.Json,
			bodyJson = bodyJson
		)
			.bodyAsString
	)
}
