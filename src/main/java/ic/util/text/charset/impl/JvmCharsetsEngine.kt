/*
 * Implements the charsets engine with java.nio, looking up each Charset by its jvmName on every
 * call, so a name the JVM does not know throws from Charset.forName.
 */
package ic.util.text.charset.impl

import ic.util.text.charset.Charset

internal object JvmCharsetsEngine : CharsetsEngine {

	override fun bytesToString(charset: Charset, byteArray: ByteArray) =
		String(byteArray, java.nio.charset.Charset.forName(charset.jvmName))

	override fun stringToByteArray(charset: Charset, string: String) =
		string.toByteArray(java.nio.charset.Charset.forName(charset.jvmName))

}
