package ic.util.text.base64

import java.util.Base64

/**
 * Throws IllegalArgumentException when the string is not Base64.
 */
fun base64StringToByteArray(base64String: String): ByteArray = Base64.getDecoder().decode(base64String)
