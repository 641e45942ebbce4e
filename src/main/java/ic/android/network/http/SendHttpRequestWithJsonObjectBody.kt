/*
 * Two overloads turn an optional JsonObject into a request body and forward it to the
 * request-based sendHttpRequest. Each one adds a JSON Content-Type header, encodes the JSON text
 * with Charset.defaultHttp, builds an HttpRequest and delegates. The first also builds the URL
 * from baseUrl and urlParams and lets callers pick log levels. The second takes a ready URL
 * string, fixes the log levels and returns the result as a Cancelable.
 */
package ic.android.network.http

import ic.base.throwables.UnableToParseException
import ic.design.task.Task
import ic.ifaces.cancelable.Cancelable
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.stream.sequence.empty.EmptyByteSequence
import ic.stream.sequence.frombytearray.ByteSequenceFromByteArray
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.struct.map.finite.ext.plus
import ic.util.code.json.JsonObject
import ic.util.log.LogLevel
import ic.util.mimetype.MimeType
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.stringToByteArray
import ic.util.url.Url

/**
 * Sends an [HttpRequest] with [bodyJson] as body in a background thread.
 * Adds the JSON `Content-Type` header to [headers].
 * Returns a [Task] that allows cancelling the request.
 */
@Deprecated("Use blocking function")
fun sendHttpRequest(
	method: String = "GET",
	baseUrl: String,
	urlParams: FiniteMap<String, String> = FiniteMap.Empty(),
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	bodyJson: JsonObject?,
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false,
	successLogLevel: LogLevel = LogLevel.Debug,
	connectionFailureLogLevel: LogLevel = LogLevel.Info,
	httpErrorLogLevel: LogLevel = LogLevel.Warning,
	onFinish: () -> Unit = {},
	onNetworkFailure: () -> Unit,
	onHttpError: (HttpResponse) -> Unit,
	onUnableToParse: (HttpResponse) -> Unit = onHttpError,
	onSuccess: (HttpResponse) -> Unit
) : Task {
	
	// The header is added even when bodyJson is null, so an empty body still goes out labelled as
	// JSON.
	val headers1 = headers + ("Content-Type" to MimeType.Json.name)
	
	val body1 =
		if (bodyJson == null) EmptyByteSequence
		else {
			// The JSON text is encoded once here, and the anonymous ByteSequence below returns
			// this same array on every read instead of re-encoding it.
			val bytes = Charset.defaultHttp.stringToByteArray(bodyJson.toString())
			object : ByteSequenceFromByteArray() {
				override val byteArray: ByteArray get() = bytes
			}
		}
	
	val url = try {
		Url.fromBaseUrlAndParamsOrThrowUnableToParse(baseUrl, urlParams)
	} catch (e: UnableToParseException) {
		// A parse failure escapes here, before any request exists, as a RuntimeException naming
		// only baseUrl. The callbacks, onFinish included, are never called.
		throw RuntimeException("baseUrl: $baseUrl")
	}
	val urlString = url.toString()
	
	val request = HttpRequest(
		method = method,
		urlString = urlString,
		headers = headers1,
		body = body1
	)
	
	return sendHttpRequest(
		request = request,
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate,
		successLogLevel = successLogLevel,
		connectionFailureLogLevel = connectionFailureLogLevel,
		httpErrorLogLevel = httpErrorLogLevel,
		onFinish = onFinish,
		onConnectionFailure = onNetworkFailure,
		onHttpError = onHttpError,
		onUnableToParse = onUnableToParse,
		onSuccess = onSuccess
	)
	
}


/**
 * This overload is for a complete URL string. The string goes into the request without being
 * parsed, the failure callback is taken as onConnectionFailure, and the log levels are fixed to
 * Debug, Info and Warning.
 */
@Deprecated("Use sendHttpRequest blocking function")
fun sendHttpRequest(
	method: String = "GET",
	urlString: String,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	bodyJson: JsonObject?,
	connectTimeoutMs: Int = 16000,
	readTimeoutMs: Int = 16000,
	toIgnoreTrustCertificate: Boolean = false,
	onFinish: () -> Unit = {},
	onConnectionFailure: () -> Unit,
	onHttpError: (HttpResponse) -> Unit,
	onUnableToParse: (HttpResponse) -> Unit = onHttpError,
	onSuccess: (HttpResponse) -> Unit
) : Cancelable {
	
	val headers1 = headers + ("Content-Type" to MimeType.Json.name)
	
	val body1 =
		if (bodyJson == null) EmptyByteSequence
		else {
			val bytes = Charset.defaultHttp.stringToByteArray(bodyJson.toString())
			object : ByteSequenceFromByteArray() {
				override val byteArray: ByteArray get() = bytes
			}
		}
	
	val request = HttpRequest(
		method = method,
		urlString = urlString,
		headers = headers1,
		body = body1
	)
	
	// The delegate's result is returned typed as Cancelable, so callers of this overload only get
	// a handle for cancelling.
	return sendHttpRequest(
		request = request,
		connectTimeoutMs = connectTimeoutMs,
		readTimeoutMs = readTimeoutMs,
		toIgnoreTrustCertificate = toIgnoreTrustCertificate,
		successLogLevel = LogLevel.Debug,
		connectionFailureLogLevel = LogLevel.Info,
		httpErrorLogLevel = LogLevel.Warning,
		onFinish = onFinish,
		onConnectionFailure = onConnectionFailure,
		onHttpError = onHttpError,
		onUnableToParse = onUnableToParse,
		onSuccess = onSuccess
	)
	
}
