/*
 * Adapts a java.io OutputStream, which a subclass supplies, to ByteOutput. Each byte is written as
 * an unsigned value. Every IOException from writing, flushing or closing is rethrown as
 * IoException.
 */
package ic.stream.output.fromos

import ic.base.throwables.IoException
import ic.stream.output.ByteOutput
import java.io.IOException
import java.io.OutputStream

abstract class ByteOutputFromOutputStream : ByteOutput {

	protected abstract val outputStream : OutputStream

	override fun putByte (byte: Byte) {
		try {
			// Write the byte as an unsigned value in 0..255
			outputStream.write(byte.toInt().let { if (it < 0) it + 256 else it })
		} catch (exception: IOException) {
			throw IoException
		}
	}

	override fun close () {
		try {
			// The inner finally closes the stream even if flush fails. Any IOException from either
			// call still reaches the outer catch.
			try {
				outputStream.flush()
			} finally {
				outputStream.close()
			}
		} catch (exception: IOException) {
			throw IoException
		}
	}

	override fun cancel () {
		try {
			// Unlike close, this closes without flushing first.
			outputStream.close()
		} catch (exception: IOException) {
			throw IoException
		}
	}

	internal val internalOutputStream : OutputStream get() {
		return outputStream
	}
}
