/*
 * Implemented by ConstantHttpResponse. The body is raw bytes, and bodyAsString decodes the whole
 * body with charset each time it is read.
 */
package ic.network.http.response

import ic.stream.sequence.ByteSequence
import ic.stream.sequence.ext.toByteArray
import ic.struct.map.finite.FiniteMap
import ic.util.mimetype.MimeType
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

/**
 * What a server answered to an HttpRequest.
 */
interface HttpResponse {

	val statusCode: Int

	val mime: MimeType

	val charset: Charset

	val headers: FiniteMap<String, String>

	val body: ByteSequence

	val bodyAsString get() = charset.bytesToString(body.toByteArray())

}
