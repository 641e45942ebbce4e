/*
 * Three convenience overloads of sendHttpRequest that each turn loose arguments into one
 * HttpRequest and hand it, with the timeouts and the trust flag, to the sendHttpRequest overload
 * taking an HttpRequest. Optional MIME types and authorization become headers added on top of the
 * caller's map, each only when it is non-null, so a null leaves the headers untouched. The
 * overloads differ in how the URL arrives: as a parsed Url, as a base string plus query
 * parameters, or as a raw string passed through without parsing.
 */
package ic.network.http

import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.network.http.request.HttpRequest
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.struct.map.finite.ext.plus
import ic.util.log.LogLevel
import ic.util.mimetype.MimeType
import ic.util.url.Url

/**
 * Passes no log levels, so the HttpRequest overload's own defaults apply; both timeouts default to
 * 16 * 1024 = 16384 ms.
 */
@Throws(IoException::class, HttpException::class)
fun sendHttpRequest(
	method: String = "GET",
	url: Url,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	contentType: MimeType? = null,
	body: ByteSequence = EmptyByteSequence,
	connectTimeoutMs: Int = 16 * 1024,
	readTimeoutMs: Int = 16 * 1024,
	toIgnoreTrustCertificate: Boolean = false
) = sendHttpRequest(
	HttpRequest(
		method = method,
		urlString = url.toString(),
		headers = headers.let {
			if (contentType != null) it + Pair("Content-Type", contentType.name) else it
		},
		body = body
	),
	connectTimeoutMs = connectTimeoutMs,
	readTimeoutMs = readTimeoutMs,
	toIgnoreTrustCertificate = toIgnoreTrustCertificate
)


@Throws(IoException::class, HttpException::class)
fun sendHttpRequest(
	method: String = "GET",
	baseUrl: String,
	urlParams: FiniteMap<String, String>,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	authorization: HttpAuthorization? = null,
	contentType: MimeType? = null,
	body: ByteSequence = EmptyByteSequence,
	connectTimeoutMs: Int = 16 * 1024,
	readTimeoutMs: Int = 16 * 1024,
	toIgnoreTrustCertificate: Boolean = false,
	successLogLevel: LogLevel = LogLevel.Debug,
	connectionFailureLogLevel: LogLevel = LogLevel.Info,
	httpErrorLogLevel: LogLevel = LogLevel.Warning
) = sendHttpRequest(
	HttpRequest(
		method = method,
		urlString = try {
			// Builds the URL from baseUrl and urlParams. A parse failure is turned into a
			// RuntimeException whose message carries only baseUrl, so it is not one of the
			// declared IoException or HttpException.
			Url.fromBaseUrlAndParamsOrThrowUnableToParse(
				baseUrl = baseUrl,
				params = urlParams
			)
		} catch (e: UnableToParseException) {
			throw RuntimeException("baseUrl: $baseUrl")
		}.toString(),
		headers = headers
			.let {
				if (contentType != null) it + Pair("Content-Type", contentType.name) else it
			}
			.let {
				// Authorization is added after Content-Type and takes its value from
				// asHeaderString.
				if (authorization != null) it + Pair("Authorization", authorization.asHeaderString) else it
			},
		body = body
	),
	connectTimeoutMs = connectTimeoutMs,
	readTimeoutMs = readTimeoutMs,
	toIgnoreTrustCertificate = toIgnoreTrustCertificate,
	successLogLevel = successLogLevel,
	connectionFailureLogLevel = connectionFailureLogLevel,
	httpErrorLogLevel = httpErrorLogLevel
)


/**
 * Uses the URL string as given, without parsing. Here a connection failure defaults to
 * LogLevel.Debug rather than Info.
 */
@Throws(IoException::class, HttpException::class)
fun sendHttpRequest(
	urlString: String,
	method: String = "GET",
	contentType: MimeType? = null,
	accept: MimeType? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: ByteSequence = EmptyByteSequence,
	connectTimeoutMs: Int = 16 * 1024,
	readTimeoutMs: Int = 16 * 1024,
	toIgnoreTrustCertificate: Boolean = false,
	successLogLevel: LogLevel = LogLevel.Debug,
	connectionFailureLogLevel: LogLevel = LogLevel.Debug,
	httpErrorLogLevel: LogLevel = LogLevel.Warning
) = sendHttpRequest(
	HttpRequest(
		method = method,
		urlString = urlString,
		headers = headers
			.let {
				if (contentType != null) it + Pair("Content-Type", contentType.name) else it
			}
			.let {
				// Accept is written with the infix to, which builds the same kind of Pair as the
				// Content-Type line.
				if (accept != null) it + ("Accept" to accept.name) else it
			},
		body = body
	),
	connectTimeoutMs = connectTimeoutMs,
	readTimeoutMs = readTimeoutMs,
	toIgnoreTrustCertificate = toIgnoreTrustCertificate,
	successLogLevel = successLogLevel,
	connectionFailureLogLevel = connectionFailureLogLevel,
	httpErrorLogLevel = httpErrorLogLevel
)
