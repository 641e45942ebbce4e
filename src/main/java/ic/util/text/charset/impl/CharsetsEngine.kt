package ic.util.text.charset.impl

import ic.util.text.charset.Charset

/**
 * Platform backend that encodes and decodes text.
 */
interface CharsetsEngine {

	fun bytesToString(charset: Charset, byteArray: ByteArray): String

	fun stringToByteArray(charset: Charset, string: String): ByteArray

}
