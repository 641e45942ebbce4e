/*
 * Builds a URL from a base URL and query parameters, wraps it with the method, headers and body
 * into an HttpRequest, and passes it to the request-based sendHttpRequest overload, returning its
 * Task. Log levels are fixed here (Debug on success, Info on connection failure, Warning on HTTP
 * error), and onNetworkFailure is passed on as onConnectionFailure.
 */
package ic.android.network.http

import ic.base.throwables.UnableToParseException
import ic.design.task.Task
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.log.LogLevel
import ic.util.url.Url

@Deprecated("Use blocking method")
fun sendHttpRequest(
	method: String = "GET",
	baseUrl: String,
	urlParams: FiniteMap<String, String>,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: ByteSequence = EmptyByteSequence,
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false,
	onFinish: () -> Unit = {},
	onNetworkFailure: () -> Unit,
	onHttpError: (HttpResponse) -> Unit,
	onUnableToParse: (HttpResponse) -> Unit = onHttpError,
	onSuccess: (HttpResponse) -> Unit
) : Task {
	
	val url = try {
		Url.fromBaseUrlAndParamsOrThrowUnableToParse(baseUrl, urlParams)
	} catch (e: UnableToParseException) {
		// An unparsable base URL is rethrown at once as a RuntimeException holding only the base
		// URL text. No request is built and no callback runs, not even onFinish.
		throw RuntimeException("baseUrl: $baseUrl")
	}
	val urlString = url.toString()
	
	val request = HttpRequest(
		method = method,
		urlString = urlString,
		headers = headers,
		body = body
	)
	
	return sendHttpRequest(
		request = request,
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate,
		successLogLevel = LogLevel.Debug,
		connectionFailureLogLevel = LogLevel.Info,
		httpErrorLogLevel = LogLevel.Warning,
		onFinish = onFinish,
		onConnectionFailure = onNetworkFailure,
		onHttpError = onHttpError,
		onUnableToParse = onUnableToParse,
		onSuccess = onSuccess
	)
	
}
