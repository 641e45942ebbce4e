/*
 * Replays one source ByteInput to any number of readers: bytes pulled from the source are appended
 * to a shared buffer, and each iterator keeps its own index. An iterator serves buffered bytes
 * first and pulls from the source only past the buffered end, all under the buffer's mutex.
 */
package ic.stream.input.cache

import ic.base.throwables.End
import ic.ifaces.lifecycle.closeable.Closeable
import ic.stream.buffer.ByteBuffer
import ic.stream.input.ByteInput
import ic.stream.sequence.BaseByteSequence

abstract class CacheByteInput: BaseByteSequence(), Closeable {

	override fun newIterator(): ByteInput = object : ByteInput {

		var index = 0L

		override fun getNextByteOrThrowEnd(): Byte {
			try {
				val mutex = buffer.mutex
				mutex.seize()
				try {
					if (index < buffer.count)
						return buffer.getByteOrThrowIndexOutOfBounds(index)
					// After close, a reader past the buffered bytes gets End instead of pulling
					// more from the source.
					if (isClosed) throw End
					return sourceByteInput.getNextByteOrThrowEnd().also { byte ->
						buffer.putByte(byte)
					}
				} finally {
					mutex.release()
				}
			} finally {
				index++
			}
		}

		override fun close() {}
	}

	private val buffer = ByteBuffer()
	protected abstract val sourceByteInput: ByteInput
	private var isClosed = false

	override fun close() {
		isClosed = true
	}
}
