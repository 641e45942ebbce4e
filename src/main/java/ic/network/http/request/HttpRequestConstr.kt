/*
 * Builds HttpRequest values from a URL string, a Url, or a base URL plus query parameters. Each
 * form folds optional Content-Type, Authorization and Accept values into the header map. The
 * base-URL form delegates to the string form, while the string and Url forms each do the header
 * merging themselves.
 */
package ic.network.http.request

import ic.base.throwables.UnableToParseException
import ic.network.http.auth.HttpAuthorization
import ic.stream.sequence.ByteSequence
import ic.stream.sequence.empty.EmptyByteSequence
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.struct.map.finite.ext.plus
import ic.util.mimetype.MimeType
import ic.util.url.Url

/**
 * Extra headers are added in the order Content-Type, Authorization, Accept, each only when its
 * argument is non-null; when all three are null, the given headers are used as they are.
 */
fun HttpRequest(
	method: String = "GET",
	urlString: String,
	contentType: MimeType? = null,
	authorization: HttpAuthorization? = null,
	accept: MimeType? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: ByteSequence = EmptyByteSequence
) : HttpRequest {

	var allHeaders = headers
	if (contentType != null) allHeaders = allHeaders + ("Content-Type" to contentType.name)
	if (authorization != null) allHeaders = allHeaders + ("Authorization" to authorization.asHeaderString)
	if (accept != null) allHeaders = allHeaders + ("Accept" to accept.name)

	return HttpRequest(

		method = method,
		urlString = urlString,

		headers = allHeaders,

		body = body

	)

}

/**
 * Converts url with toString, then merges the same optional headers in the same order as the
 * string form.
 */
fun HttpRequest(
	method: String = "GET",
	url: Url,
	authorization: HttpAuthorization? = null,
	accept: MimeType? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	contentType: MimeType? = null,
	body: ByteSequence = EmptyByteSequence
) : HttpRequest {

	val urlString = url.toString()

	var allHeaders = headers
	if (contentType != null) allHeaders = allHeaders + ("Content-Type" to contentType.name)
	if (authorization != null) allHeaders = allHeaders + ("Authorization" to authorization.asHeaderString)
	if (accept != null) allHeaders = allHeaders + ("Accept" to accept.name)

	return HttpRequest(

		method = method,
		urlString = urlString,

		headers = allHeaders,

		body = body

	)

}

/**
 * Строит URL из [baseUrl] и [urlParams].
 */
fun HttpRequest(
	method: String = "GET",
	baseUrl: String,
	urlParams: FiniteMap<String, String>,
	authorization: HttpAuthorization? = null,
	accept: MimeType? = null,
	contentType: MimeType? = null,
	headers: FiniteMap<String, String> = FiniteMap.Empty(),
	body: ByteSequence = EmptyByteSequence
) : HttpRequest {

	val urlString = try {
		Url.fromBaseUrlAndParamsOrThrowUnableToParse(
			baseUrl,
			urlParams
		)
	} catch (e: UnableToParseException) {
		// A parse failure becomes an unchecked RuntimeException whose message names baseUrl, so
		// callers need not handle UnableToParseException.
		throw RuntimeException(
			"baseUrl: $baseUrl"
		)
	}.toString()

	// Passing urlString by name selects the string overload, which does the header merging.
	return HttpRequest(
		method = method,
		urlString = urlString,
		authorization = authorization,
		accept = accept,
		contentType = contentType,
		headers = headers,
		body = body
	)

}
