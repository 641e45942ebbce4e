/*
 * Decodes the bytes in this charset through the platform's charsets engine.
 */
package ic.util.text.charset.ext

import ic.base.platform.AndroidBasePlatform
import ic.util.text.charset.Charset

fun Charset.bytesToString(byteArray: ByteArray): String =
	AndroidBasePlatform.getCharsetsEngine().bytesToString(this, byteArray)
