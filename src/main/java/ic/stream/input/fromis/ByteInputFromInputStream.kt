/*
 * Adapts a subclass-supplied InputStream to ByteInput, reading one byte per call and turning
 * java.io.IOException into IoException. At end of stream the stream is closed and marked closed,
 * so later calls throw End without reading again.
 */
package ic.stream.input.fromis

import ic.base.throwables.End
import ic.base.throwables.IoException
import ic.stream.input.ByteInput
import java.io.IOException
import java.io.InputStream

abstract class ByteInputFromInputStream : ByteInput {

	abstract protected val inputStream: InputStream

	private var isClosed = false

	@Throws(End::class, IoException::class)
	override fun getNextByteOrThrowEnd(): Byte {
		if (isClosed) throw End
		try {
			val byte = inputStream.read()
			if (byte == -1) {
				inputStream.close()
				isClosed = true
				throw End
			} else {
				return byte.toByte()
			}
		} catch (e: IOException) {
			throw IoException
		}
	}

	@Throws(IoException::class)
	override fun close() {
		try {
			inputStream.close()
			isClosed = true
		} catch (e: IOException) {
			throw IoException
		}
	}
}
