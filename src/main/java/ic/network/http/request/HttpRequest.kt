/*
 * Holds one HTTP request immutably and offers text views of its body, decoded with
 * Charset.defaultHttp.
 */
package ic.network.http.request

import ic.stream.sequence.ByteSequence
import ic.stream.sequence.ext.toByteArray
import ic.struct.map.finite.FiniteMap
import ic.util.text.charset.Charset
import ic.util.text.charset.ext.bytesToString

data class HttpRequest(

	val method: String = "GET",
	val urlString: String,

	val headers: FiniteMap<String, String>,
	val body: ByteSequence

) {

	/**
	 * Decodes the whole body again on every access.
	 */
	val bodyAsString get() =
		Charset.defaultHttp.bytesToString(body.toByteArray())

	override fun toString(): String {

		val bodyAsByteArray = body.toByteArray()
		val bodyLimit = 16 * 1024

		// Bodies under 16384 bytes are printed as text, and bodies of 16384 bytes or more print a
		// placeholder.
		val bodyAsText =
			if (bodyAsByteArray.size < bodyLimit) {
				Charset.defaultHttp.bytesToString(bodyAsByteArray)
			} else {
				"<LargeBinary>"
			}

		return "HttpRequest { " +
			"method: $method, " +
			"urlString: $urlString, " +
			"headers: $headers, " +
			"body: $bodyAsText }"

	}

}
