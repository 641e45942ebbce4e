/*
 * Exposes a byte array, which a subclass supplies, as a byte sequence. Each newIterator call
 * returns a separate reader with its own position, which throws End after the last byte or once
 * closed.
 */
package ic.stream.sequence.frombytearray

import ic.base.annotations.Throws
import ic.base.throwables.End
import ic.stream.input.ByteInput
import ic.stream.sequence.BaseByteSequence

abstract class ByteSequenceFromByteArray : BaseByteSequence() {

	protected abstract val byteArray : ByteArray

	override fun newIterator () : ByteInput = object : ByteInput {

		private var index = 0

		private var isClosed = false

		@Throws(End::class)
		override fun getNextByteOrThrowEnd () : Byte {

			// After close, reads throw End even if bytes remain.
			if (isClosed) {
				throw End
			}

			if (index >= byteArray.size) {
				throw End
			}

			return byteArray[index++]
		}

		override fun close () { isClosed = true }
	}
}
