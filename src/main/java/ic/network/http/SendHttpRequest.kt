/*
 * Sends one request through the JVM client and logs the outcome at the level chosen for success,
 * connection failure or HTTP error. Timeouts are checked first. A 308 answer with a Location
 * header is retried at that address with the same settings. Any other HTTP error is logged as two
 * entries before the exception is rethrown.
 */
package ic.network.http

import ic.base.annotations.Blocking
import ic.base.platform.AndroidBasePlatform
import ic.base.platform.BasePlatform
import ic.base.throwables.IoException
import ic.ifaces.mutable.Mutable
import ic.network.http.impl.JvmHttpClient
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.util.log.LogLevel
import ic.util.log.globalLogger

/**
 * Extremely blocking!
 *
 * @throws IoException on connection failure or non-positive timeouts
 * @throws HttpException when the server answers with an HTTP error response
 *
 * @see HttpClient.sendHttpRequest
 */
@Blocking
fun sendHttpRequest (
	request: HttpRequest,
	connectTimeoutMs: Int = 16 * 1024,
	readTimeoutMs: Int = 16 * 1024,
	toIgnoreTrustCertificate: Boolean = false,
	successLogLevel: LogLevel = LogLevel.Debug,
	connectionFailureLogLevel: LogLevel = LogLevel.Info,
	httpErrorLogLevel: LogLevel = LogLevel.Warning
) : HttpResponse {

	// The default timeouts are 16 * 1024 = 16384 ms. Zero or negative values fail here, before any
	// connection is tried.
	if (connectTimeoutMs <= 0) throw IoException
	if (readTimeoutMs <= 0) throw IoException

	val response = try {
		JvmHttpClient.sendHttpRequest(
			request,
			connectTimeoutMs,
			readTimeoutMs,
			toIgnoreTrustCertificate
		)
	} catch (e: IoException) {
		globalLogger.log(connectionFailureLogLevel, tag = "SendHttpRequest") {
			"ConnectionFailure\nrequest: $request\n"
		}
		// Callers get IoException whether the cause was a bad timeout or a connection failure.
		throw IoException
	} catch (e: HttpException) {
		// Follow a permanent redirect to the new location
		if (e.response.statusCode == 308) {
			// A 308 answer without a Location header falls through to the error logging below.
			e.response.headers["Location"]?.let { location ->
				return sendHttpRequest(
					request.copy(urlString = location),
					connectTimeoutMs,
					readTimeoutMs,
					toIgnoreTrustCertificate,
					successLogLevel,
					connectionFailureLogLevel,
					httpErrorLogLevel
				)
			}
		}
		// Keep both log entries together
		val mutex = (globalLogger as Mutable).mutex
		// Holding the logger's mutex keeps other threads' entries from landing between the request
		// and response entries. The finally block releases it even if logging throws.
		mutex.seize()
		try {
			globalLogger.log(httpErrorLogLevel, tag = "SendHttpRequest") {
				"HttpException\nrequest: $request\n"
			}
			globalLogger.log(httpErrorLogLevel, tag = "SendHttpRequest") {
				"HttpException\nresponse: ${e.response}"
			}
		} finally {
			mutex.release()
		}
		throw e
	}

	globalLogger.log(successLogLevel, tag = "SendHttpRequest") {
		"Success\nrequest: $request\nresponse: $response"
	}

	return response

}
