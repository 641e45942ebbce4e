/*
 * Adapts a ByteInput to java.io.InputStream: bytes come back as 0 to 255 (byte -1 becomes 255),
 * End maps to -1, and any other failure is wrapped in IOException.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.stream.input.ByteInput
import java.io.IOException
import java.io.InputStream

val ByteInput.asInputStream: InputStream get() = object : InputStream() {

	@Throws(IOException::class)
	override fun read(): Int {
		var b: Int = -1
		try {
			b = getNextByteOrThrowEnd().toInt()
			if (b < 0) b += 256
		} catch (_: End) {
		} catch (t: Throwable) {
			throw IOException(t)
		}
		return b
	}
}
