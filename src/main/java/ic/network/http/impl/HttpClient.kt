/*
 * Declares the blocking contract for sending one HttpRequest with connect and read timeouts,
 * optionally skipping certificate trust checks, and returning an HttpResponse.
 */
package ic.network.http.impl

import ic.base.annotations.Blocking
import ic.base.throwables.IoException
import ic.network.http.HttpException
import ic.network.http.request.HttpRequest
import ic.network.http.response.HttpResponse

internal interface HttpClient {

	@Blocking
	@Throws(IoException::class, HttpException::class)
	fun sendHttpRequest(
		request: HttpRequest,
		connectTimeoutMs: Int,
		readTimeoutMs: Int,
		toIgnoreTrustCertificate: Boolean
	) : HttpResponse

}
