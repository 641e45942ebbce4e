package ic.util.text.charset.url

import ic.base.throwables.UnableToParseException
import java.net.URLDecoder

/**
 * Decodes %XX sequences as UTF-8, and + as a space, as form data writes it.
 */
@Throws(UnableToParseException::class)
fun String.decodeUrlOrThrowUnableToParse(): String =
	try { URLDecoder.decode(this, "UTF-8") } catch (e: IllegalArgumentException) { throw UnableToParseException }
