package ic.stream.sequence

import ic.stream.input.ByteInput
import ic.struct.sequence.Sequence

/**
 * Bytes that can be read again and again, each time through a new input.
 */
interface ByteSequence : Sequence<Byte> {

	override fun newIterator(): ByteInput

}
