package ic.util.text.charset.url

import java.net.URLEncoder

/**
 * Percent-encodes UTF-8 bytes as RFC 3986 does: only letters, digits and - . _ ~ stay as they are,
 * so a space becomes %20. OAuth 1 signatures need exactly this form.
 */
fun String.encodeUrl(): String =
	URLEncoder.encode(this, "UTF-8").replace("+", "%20").replace("*", "%2A").replace("%7E", "~")
