/*
 * Holds a URL as scheme, domain, optional path and query parameters, and converts it to and from
 * text. Parsing splits the text at the first '?', reads the parameters, then splits the base at
 * "://" and at the first '/' after it. Each parser has a variant that throws the checked
 * UnableToParseException and one that rethrows it as a runtime exception, and whole URLs can also
 * be parsed to null.
 */
package ic.util.url

import ic.base.throwables.UnableToParseException
import ic.struct.collection.ext.copy.copySortToList
import ic.struct.list.ext.foreach.forEachIndexed
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.Empty
import ic.util.text.charset.url.decodeUrlOrThrowUnableToParse
import ic.util.text.charset.url.encodeUrl

data class Url(

	val scheme: String,

	val domain: String,

	val path: String = "",

	val params: FiniteMap <String, String> = FiniteMap.Empty()

) {

	val baseUrlString get() = buildString { append(scheme); append("://"); append(domain); if (path.isNotEmpty()) { append('/'); append(path) } }

	fun formatParams() = formatParams(params)

	override fun toString() = buildString {
		val base = baseUrlString
		append(base)
		if (params.count != 0L) {
			// If the domain or path already contains a '?', the parameters follow with '&'
			// instead.
			append(if (base.contains('?')) '&' else '?')
			append(formatParams())
		}
	}

	companion object {

		// Keys are written in sorted order, keys and values URL-encoded
		fun formatParams(params: FiniteMap <String, *>): String = buildString {
			// Sorting makes the output independent of map iteration order.
			params.keys.copySortToList().forEachIndexed { index, key ->
				if (index > 0) append('&')
				append(key.encodeUrl())
				append('=')
				append(params[key]!!.toString().encodeUrl())
			}
		}

		fun formatParams(vararg keyValuePairs: Pair <String, String>) =
		formatParams(FiniteMap(*keyValuePairs))

		fun parseParamsOrThrowUnableToParse(paramsString: String): FiniteMap <String, String> {
			// Splitting "" would yield one empty pair and store an empty key.
			if (paramsString.isEmpty()) return FiniteMap.Empty()
			val params = DefaultEditableMap <String, String>()
			paramsString.split('&').forEach { keyValuePairString ->
				val p = keyValuePairString.split('=')
				// For "a=1&b", "a" maps to decoded "1" and "b" to ""; "a=1=2" has three parts and
				// fails.
				when (p.size) {
					1 -> params[p[0]] = ""
					2 -> params[p[0]] = p[1].decodeUrlOrThrowUnableToParse()
					else -> throw UnableToParseException
				}
			}
			return params
		}

		fun parseParams(paramsString: String) = try {
			parseParamsOrThrowUnableToParse(paramsString)
		} catch (exception: UnableToParseException) {
			throw UnableToParseException.Runtime(exception)
		}

		fun fromBaseUrlAndParamsOrThrowUnableToParse(baseUrl: String, params: FiniteMap <String, String>): Url {
			val schemeEnd = baseUrl.indexOf("://")
			if (schemeEnd < 0) throw UnableToParseException
			val scheme = baseUrl.substring(0, schemeEnd)
			val domainStart = schemeEnd + 3
			val domainEnd = baseUrl.indexOf('/', domainStart)
			if (domainEnd < 0) return Url(scheme, domain = baseUrl.substring(domainStart), params = params)
			return Url(
				scheme,
				domain = baseUrl.substring(domainStart, domainEnd),
				path = baseUrl.substring(domainEnd + 1),
				params = params
			)
		}

		fun fromBaseUrlAndParams(baseUrl: String, params: FiniteMap <String, String>) = try {
			fromBaseUrlAndParamsOrThrowUnableToParse(baseUrl, params)
		} catch (exception: UnableToParseException) {
			throw RuntimeException("baseUrl: $baseUrl")
		}

		fun parseOrThrowUnableToParse(urlString: String): Url {
			val paramsStart = urlString.indexOf('?')
			if (paramsStart < 0) return fromBaseUrlAndParamsOrThrowUnableToParse(urlString, FiniteMap.Empty())
			return fromBaseUrlAndParamsOrThrowUnableToParse(
				baseUrl = urlString.substring(0, paramsStart),
				params = parseParamsOrThrowUnableToParse(urlString.substring(paramsStart + 1))
			)
		}

		fun parse(urlString: String) = try {
			parseOrThrowUnableToParse(urlString)
		} catch (exception: UnableToParseException) {
			throw UnableToParseException.Runtime(exception)
		}

		fun parseOrNull(urlString: String?): Url? = if (urlString == null) null else try {
			parseOrThrowUnableToParse(urlString)
		} catch (exception: UnableToParseException) {
			null
		}

	}

}
