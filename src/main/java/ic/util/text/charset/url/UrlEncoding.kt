package ic.util.text.charset.url

import ic.base.throwables.UnableToParseException

import java.net.URLDecoder
import java.net.URLEncoder

/**
 * Percent-encodes UTF-8 as RFC 3986 has it (what OAuth 1 signs): a space is "%20", "~" stays.
 */
fun String.encodeUrl(): String =
	URLEncoder.encode(this, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")

@Throws(UnableToParseException::class)
fun String.decodeUrlOrThrowUnableToParse(): String =
	try { URLDecoder.decode(this, "UTF-8") } catch (e: IllegalArgumentException) { throw UnableToParseException }
