/*
 * Fetches a JSON object from an HTTP API. Each overload sends a request with a JSON Accept header,
 * optional extra headers and an optional JSON body. It then parses the response body text as one
 * JSON object, so a response that is not an object fails with UnableToParseException.
 */
package ic.network.http.funs

import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.network.http.HttpException
import ic.network.http.auth.HttpAuthorization
import ic.network.http.sendHttpRequest
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.code.json.JsonObject
import ic.util.code.json.ext.parseOrThrow
import ic.util.log.LogLevel
import ic.util.mimetype.MimeType

@Throws(IoException::class, HttpException::class, UnableToParseException::class)
fun getJsonObjectFromHttpApi(
	method: String = "GET",
	urlString: String,
	authorization: HttpAuthorization? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	bodyJson: JsonObject? = null
) : JsonObject {
	// Parsing starts only after sendHttpRequest returns, so transport and HTTP status failures
	// surface as IoException or HttpException before any parse is tried.
	return JsonObject.parseOrThrow(
		sendHttpRequest(
			method = method,
			urlString = urlString,
			authorization = authorization,
			accept = MimeType.Json,
			headers = headers,
			bodyJson = bodyJson
		)
			.bodyAsString
	)
}

/**
 * Overload that lets sendHttpRequest join the base URL and params. It also forwards log levels for
 * success, connection failure and HTTP error, which default to Debug, Info and Warning.
 */
@Throws(IoException::class, HttpException::class, UnableToParseException::class)
fun getJsonObjectFromHttpApi(
	method: String = "GET",
	baseUrl: String,
	urlParams: FiniteMap<String, String>,
	authorization: HttpAuthorization? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	bodyJson: JsonObject? = null,
	successLogLevel: LogLevel = LogLevel.Debug,
	connectionFailureLogLevel: LogLevel = LogLevel.Info,
	httpErrorLogLevel: LogLevel = LogLevel.Warning
) : JsonObject {
	return JsonObject.parseOrThrow(
		sendHttpRequest(
			method = method,
			baseUrl = baseUrl,
			urlParams = urlParams,
			authorization = authorization,
			accept = MimeType.Json,
			headers = headers,
			bodyJson = bodyJson,
			successLogLevel = successLogLevel,
			connectionFailureLogLevel = connectionFailureLogLevel,
			httpErrorLogLevel = httpErrorLogLevel
		)
			.bodyAsString
	)
}
