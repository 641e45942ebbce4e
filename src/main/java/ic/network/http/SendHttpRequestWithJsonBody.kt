/*
 * Overloads that send a JsonObject as the request body. Each one parses or builds the URL, encodes
 * the JSON text to bytes, stacks Content-Type, Authorization and Accept headers onto the caller's
 * map, and delegates to the sendHttpRequest overload taking an HttpRequest. A null bodyJson sends
 * an empty body and no Content-Type. The parameter has no default, so callers must pass it
 * explicitly even when there is no body.
 */
package ic.network.http

import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.text.Text
import ic.text.ext.toByteSequence
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.struct.map.finite.ext.plus
import ic.util.code.json.JsonObject
import ic.util.log.LogLevel
import ic.util.mimetype.MimeType
import ic.util.text.charset.Charset
import ic.util.url.Url

@Throws(IoException::class, HttpException::class)
fun sendHttpRequest(
	method: String = "GET",
	urlString: String,
	authorization: HttpAuthorization? = null,
	accept: MimeType? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	bodyJson: JsonObject?,
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false,
	successLogLevel: LogLevel = LogLevel.Debug,
	connectionFailureLogLevel: LogLevel = LogLevel.Info,
	httpErrorLogLevel: LogLevel = LogLevel.Warning
) : HttpResponse {
	// Content-Type is Json exactly when a body is present. For a null bodyJson it stays null, and
	// no header is added below.
	val contentType: MimeType? = bodyJson?.let { MimeType.Json }

	// The parsed Url is turned back into a string for the request, so HttpRequest receives
	// url.toString() rather than urlString itself.
	val url = try {
		Url.parseOrThrowUnableToParse(urlString)
	} catch (e: UnableToParseException) {
		throw UnableToParseException.Runtime(e)
	}

	// The JSON is rendered with toString, wrapped in Text and encoded with Charset.defaultHttp. A
	// null bodyJson skips all three steps and yields EmptyByteSequence.
	val body: ByteSequence = bodyJson?.let { Text(it.toString()) }?.toByteSequence(
		charset = Charset.defaultHttp
	) ?: EmptyByteSequence

	// Headers are added in the order Content-Type, Authorization, Accept, each only when its
	// source is non-null.
	return sendHttpRequest(
		HttpRequest(
			method = method,
			urlString = url.toString(),
			headers = headers
				.let { if (contentType != null) it + Pair("Content-Type", contentType.name) else it }
				.let { if (authorization != null) it + Pair("Authorization", authorization.asHeaderString) else it }
				.let { if (accept != null) it + ("Accept" to accept.name) else it },
			body = body
		),
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate,
		successLogLevel = successLogLevel,
		connectionFailureLogLevel = connectionFailureLogLevel,
		httpErrorLogLevel = httpErrorLogLevel
	)
}


/**
 * Like the urlString overload, but builds the URL from baseUrl and urlParams. Its timeouts default
 * to 16 * 1024 = 16384 ms instead of 16000.
 */
@Throws(IoException::class, HttpException::class)
fun sendHttpRequest(
	method: String = "GET",
	baseUrl: String,
	urlParams: FiniteMap<String, String>,
	authorization: HttpAuthorization? = null,
	accept: MimeType? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	bodyJson: JsonObject?,
	connectTimeoutMs: Int = 16 * 1024,
	readTimeoutMs: Int = 16 * 1024,
	toIgnoreTrustCertificate: Boolean = false,
	successLogLevel: LogLevel = LogLevel.Debug,
	connectionFailureLogLevel: LogLevel = LogLevel.Info,
	httpErrorLogLevel: LogLevel = LogLevel.Warning
) : HttpResponse {
	val contentType: MimeType? = bodyJson?.let { MimeType.Json }

	val url = try {
		Url.fromBaseUrlAndParamsOrThrowUnableToParse(
			baseUrl = baseUrl,
			params = urlParams
		)
	} catch (e: UnableToParseException) {
		// A parse failure surfaces as a RuntimeException whose message holds only baseUrl.
		throw RuntimeException("baseUrl: $baseUrl")
	}

	val body: ByteSequence = bodyJson?.let { Text(it.toString()) }?.toByteSequence(
		charset = Charset.defaultHttp
	) ?: EmptyByteSequence

	return sendHttpRequest(
		HttpRequest(
			method = method,
			urlString = url.toString(),
			headers = headers
				.let { if (contentType != null) it + Pair("Content-Type", contentType.name) else it }
				.let { if (authorization != null) it + Pair("Authorization", authorization.asHeaderString) else it }
				.let { if (accept != null) it + ("Accept" to accept.name) else it },
			body = body
		),
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate,
		successLogLevel = successLogLevel,
		connectionFailureLogLevel = connectionFailureLogLevel,
		httpErrorLogLevel = httpErrorLogLevel
	)
}
