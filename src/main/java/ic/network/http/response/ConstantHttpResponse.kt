/*
 * Every value is fixed at construction, and status is exposed as statusCode. toString measures the
 * body by copying it to a byte array, so a 16,383-byte body prints as text while one of 16,384
 * bytes prints as <LargeBinary>.
 */
package ic.network.http.response

import ic.stream.sequence.ByteSequence
import ic.stream.sequence.ext.toByteArray
import ic.struct.map.finite.FiniteMap
import ic.util.mimetype.MimeType
import ic.util.text.charset.Charset

class ConstantHttpResponse (

	status: Int,

	override val mime: MimeType,

	override val charset: Charset,

	override val headers: FiniteMap<String, String>,

	override val body: ByteSequence

) : HttpResponse {

	override val statusCode = status

	/**
	 * A body of 16 KiB or more is shown as <LargeBinary>, as in HttpRequest.
	 */
	override fun toString() = "HttpResponse { " +
		"statusCode: $statusCode, " +
		"headers: $headers, " +
		"body: ${ if (body.toByteArray().size < 16 * 1024) bodyAsString else "<LargeBinary>" } }"

}
