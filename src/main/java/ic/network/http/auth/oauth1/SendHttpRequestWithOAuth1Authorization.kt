/*
 * Signs HTTP requests with an OAuth 1 authorization and sends them. Two overloads take the URL as
 * a string, or as a base URL plus parameters. They build a Url and delegate to the Url overload.
 * That overload builds the authorization from the consumer key, token, callback, method, base URL,
 * query parameters and body parameters, then sends the request. A non-empty body is form-encoded
 * in the default HTTP charset, and URL parse failures surface as unchecked exceptions.
 */
package ic.network.http.auth.oauth1

import ic.base.throwables.IoException
import ic.base.throwables.TimeoutException
import ic.base.throwables.UnableToParseException
import ic.network.http.HttpException
import ic.network.http.response.HttpResponse
import ic.network.http.sendHttpRequest
import ic.stream.sequence.empty.EmptyByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.stringToByteArray
import ic.util.url.Url
import java.security.InvalidKeyException
import java.security.NoSuchAlgorithmException

/**
 * Core overload: every other overload ends here, so signing and body encoding happen only in this
 * function.
 */
@Throws(
	IoException::class, HttpException::class, TimeoutException::class,
	InvalidKeyException::class, NoSuchAlgorithmException::class
)
fun sendHttpRequestWithOAuth1Authorization(
	method: String = "GET",
	url: Url,
	consumerKey: OAuth1ConsumerKey,
	oAuthToken: OAuth1Token?,
	callback: String? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: FiniteMap<String, String> = FiniteMap.Empty(),
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false
) : HttpResponse {
	// Body parameters take part in the OAuth signature as well as being sent form-encoded
	val authorization = OAuth1Authorization.generateDefault(
		consumerKey,
		oAuthToken,
		callback,
		method,
		url.baseUrlString,
		url.params,
		body
	)
	// An empty body map is sent as EmptyByteSequence rather than as the encoding of zero
	// parameters; any other map is formatted with Url.formatParams and turned into bytes with
	// Charset.defaultHttp.
	return sendHttpRequest(
		method,
		url,
		authorization,
		headers,
		if (body.count == 0L) EmptyByteSequence else
			ByteSequenceFromByteArray(Charset.defaultHttp.stringToByteArray(Url.formatParams(body))),
		connectTimeoutMs,
		readTimeoutMs,
		toIgnoreTrustCertificate
	)
}

/**
 * Overload taking the whole URL, query included, as one string.
 */
@Throws(
	IoException::class, HttpException::class, TimeoutException::class,
	InvalidKeyException::class, NoSuchAlgorithmException::class
)
fun sendHttpRequestWithOAuth1Authorization(
	method: String = "GET",
	url: String,
	consumerKey: OAuth1ConsumerKey,
	oAuthToken: OAuth1Token?,
	callback: String? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: FiniteMap<String, String> = FiniteMap.Empty(),
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false
) : HttpResponse {
	return sendHttpRequestWithOAuth1Authorization(
		method = method,
		url = try {
			// Parsing splits the string into the base URL and params that the signature is
			// computed from.
			Url.parseOrThrowUnableToParse(url)
		} catch (e: UnableToParseException) {
			// The checked parse failure is rewrapped as UnableToParseException.Runtime, so it is
			// not among the declared exceptions and callers need not catch it.
			throw UnableToParseException.Runtime(e)
		},
		consumerKey = consumerKey,
		oAuthToken = oAuthToken,
		callback = callback,
		headers = headers,
		body = body,
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate
	)
}

@Throws(
	IoException::class, HttpException::class, TimeoutException::class,
	InvalidKeyException::class, NoSuchAlgorithmException::class
)
fun sendHttpRequestWithOAuth1Authorization(
	method: String = "GET",
	baseUrl: String,
	urlParams: FiniteMap<String, String>,
	consumerKey: OAuth1ConsumerKey,
	oAuthToken: OAuth1Token?,
	callback: String? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: FiniteMap<String, String> = FiniteMap.Empty(),
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false
) : HttpResponse {
	// Overload taking the base URL and query parameters apart; they are joined into a Url before
	// signing.
	return sendHttpRequestWithOAuth1Authorization(
		method = method,
		url = try {
			Url.fromBaseUrlAndParamsOrThrowUnableToParse(baseUrl, urlParams)
		} catch (e: UnableToParseException) {
			// The failure becomes a plain RuntimeException whose message holds only the baseUrl
			// text; the caught exception is not attached as its cause.
			throw RuntimeException("baseUrl: $baseUrl")
		},
		consumerKey = consumerKey,
		oAuthToken = oAuthToken,
		callback = callback,
		headers = headers,
		body = body,
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate
	)
}
