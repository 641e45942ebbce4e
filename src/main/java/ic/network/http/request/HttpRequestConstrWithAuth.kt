/*
 * Builds an HttpRequest for a Url with a required authorization, copying the given headers into a
 * new editable map.
 */
package ic.network.http.request

import ic.network.http.auth.HttpAuthorization
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.url.Url

fun HttpRequest(
	method: String = "GET",
	url: Url,
	authorization: HttpAuthorization,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: ByteSequence = EmptyByteSequence
) = HttpRequest(
	method = method,
	urlString = url.toString(),
	headers = DefaultEditableMap<String, String>().apply {
		// Every header is copied first, so the Authorization set afterwards replaces any one
		// already present in headers.
		headers.keys.breakableForEach {
			set(it, headers[it]!!)
		}
		set(
			"Authorization",
			authorization.asHeaderString
		)
	},
	body = body
)
