/*
 * Encodes the string in this charset through the platform's charsets engine.
 */
package ic.util.text.charset.ext

import ic.base.platform.AndroidBasePlatform
import ic.util.text.charset.Charset

fun Charset.stringToByteArray(string: String): ByteArray =
	AndroidBasePlatform.getCharsetsEngine().stringToByteArray(this, string)
