/*
 * Sends an HttpRequest over the JDK HttpURLConnection. It configures TLS, timeouts, method and
 * headers, writes any body, then reads the status, headers and body into a ConstantHttpResponse.
 * Statuses 200 to 204 are returned; other statuses are thrown as HttpException carrying that
 * response.
 */
package ic.network.http.impl

import ic.base.annotations.Blocking
import ic.base.throwables.IoException
import ic.network.http.HttpException
import ic.network.http.request.HttpRequest
import ic.network.http.response.ConstantHttpResponse
import ic.network.http.response.HttpResponse
import ic.network.ssl.trustAllSslSocketFactory
import ic.stream.input.ext.readToByteBuffer
import ic.stream.input.fromis.ByteInputFromInputStream
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.stream.sequence.ext.toByteArray
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.util.mimetype.MimeType
import ic.util.text.charset.Charset

import java.io.IOException
import java.net.HttpURLConnection
import java.net.URL

import javax.net.ssl.HttpsURLConnection

internal object JvmHttpClient : HttpClient {

	@Blocking
	@Throws(IoException::class, HttpException::class)
	override fun sendHttpRequest(
		request: HttpRequest,
		connectTimeoutMs: Int,
		readTimeoutMs: Int,
		toIgnoreTrustCertificate: Boolean
	) : HttpResponse {

		return try {

			val connection = URL(request.urlString).openConnection() as HttpURLConnection

			try {

				if (
					toIgnoreTrustCertificate &&
					connection is HttpsURLConnection
				) {
					connection.sslSocketFactory = trustAllSslSocketFactory
				}

				// These settings must come before writing the body or reading the status, since
				// both open the connection and the JDK then rejects changes.
				connection.apply {
					connectTimeout = connectTimeoutMs
					readTimeout = readTimeoutMs
					requestMethod = request.method

					request.headers.keys.doForEach { key ->
						setRequestProperty(key, request.headers[key]!!)
					}

					val bytes = request.body.toByteArray()
					// Output mode is enabled only for a non-empty body.
					if (bytes.isNotEmpty()) {
						setDoOutput(true)
						outputStream.write(bytes)
					}
				}

				val code = connection.responseCode
				// For example, 204 returns normally, while 206 or 404 throws.
				val isSuccess = code in 200..204
				val options = DefaultEditableMap<String, String>().apply {
					// Keeps only each header's first value and skips the null key that the JDK
					// uses for the status line.
					connection.headerFields.forEach { (key, value) ->
						if (key != null) {
							set(key, value[0])
						}
					}
				}
				val inputStream = if (isSuccess) {
					connection.inputStream
				} else {
					connection.errorStream
				}
				// errorStream may be null, which gives an empty body.
				val byteBuffer: ByteSequence = inputStream?.let { ByteInputFromInputStream(it).readToByteBuffer() }
					?: EmptyByteSequence

				val response = ConstantHttpResponse(
					status = code,
					mime = MimeType.Html,
					charset = Charset.defaultHttp,
					headers = options,
					body = byteBuffer
				)

				if (isSuccess) {
					response
				} else {
					throw HttpException(
						request = request,
						response = response
					)
				}

			} finally {
				// Runs on success, on HttpException and on I/O failure alike.
				connection.disconnect()
			}

		} catch (e: IOException) {
			// HttpException passes through unchanged, while both JDK and runtime I/O failures
			// become IoException.
			throw IoException
		} catch (runtime: IoException.Runtime) {
			throw IoException
		}

	}

}
