/*
 * Carries the request and the error response of a failed HTTP exchange. The checked form puts both
 * in its message. The nested Runtime form instead uses the response body as its message, decoded
 * with the response charset. Runtime can also wrap an HttpException, copying its request and
 * response and keeping it as the cause.
 */
package ic.network.http

import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse
import ic.stream.sequence.ext.toByteArray
import ic.util.text.charset.ext.bytesToString

/**
 * Thrown when the server answers with an HTTP error response
 *
 * @see HttpClient.sendHttpRequest
 * @see sendHttpRequest
 */
class HttpException : Exception {

	val request: HttpRequest

	val response: HttpResponse

	/**
	 * The message starts with a newline, so the request and the response each begin their own line
	 * when the exception is printed.
	 */
	constructor (
		request: HttpRequest,
		response: HttpResponse
	) : super(
		"\nrequest: $request\nresponse: $response"
	) {
		this.request = request
		this.response = response
	}

	constructor (
		request: HttpRequest,
		response: HttpResponse,
		cause: Throwable?
	) : super(
		"\nrequest: $request\nresponse: $response",
		cause
	) {
		this.request = request
		this.response = response
	}


	class Runtime : RuntimeException {

		val request: HttpRequest

		val response: HttpResponse

		constructor (
			request: HttpRequest,
			response: HttpResponse
		) : super(
			response.charset.bytesToString(response.body.toByteArray())
		) {
			this.request = request
			this.response = response
		}

		constructor (httpException: HttpException) : super(
			httpException.response.charset.bytesToString(httpException.response.body.toByteArray()),
			httpException
		) {
			this.request = httpException.request
			this.response = httpException.response
		}


	}


}
