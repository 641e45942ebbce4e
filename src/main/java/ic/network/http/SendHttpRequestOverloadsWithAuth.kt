/*
 * Two overloads for requests that must carry an HttpAuthorization, which is passed to the
 * HttpRequest constructor taking a Url and an authorization instead of being set as a header here.
 * Both default the timeouts to 16000 ms, unlike the 16 * 1024 of the sibling overloads, and pass
 * no log levels.
 */
package ic.network.http

import ic.base.throwables.IoException
import ic.base.throwables.TimeoutException
import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.network.http.request.HttpRequest
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.url.Url

@Throws(IoException::class, HttpException::class, TimeoutException::class)
fun sendHttpRequest(
	method: String = "GET",
	url: Url,
	authorization: HttpAuthorization,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: ByteSequence = EmptyByteSequence,
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false
) = sendHttpRequest(
	HttpRequest(
		method = method,
		url = url,
		authorization = authorization,
		headers = headers,
		body = body
	),
	connectTimeoutMs = connectTimeoutMs,
	readTimeoutMs = readTimeoutMs,
	toIgnoreTrustCertificate = toIgnoreTrustCertificate
)


@Throws(IoException::class, HttpException::class, TimeoutException::class)
fun sendHttpRequest(
	method: String = "GET",
	url: String,
	authorization: HttpAuthorization,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: ByteSequence = EmptyByteSequence,
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false
) = try {
	// The string form is parsed first. On failure the exception is rethrown wrapped in
	// UnableToParseException.Runtime, which keeps the original as its cause and is not listed in
	// @Throws.
	Url.parseOrThrowUnableToParse(url)
} catch (e: UnableToParseException) {
	throw UnableToParseException.Runtime(e)
}.let { url ->
	sendHttpRequest(
		HttpRequest(
			method = method,
			url = url,
			authorization = authorization,
			headers = headers,
			body = body
		),
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate
	)
}
