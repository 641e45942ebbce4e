/*
 * A byte sequence with no bytes: every iterator it returns is the shared EmptyByteInput object.
 */
package ic.stream.sequence.empty

import ic.stream.input.empty.EmptyByteInput
import ic.stream.sequence.BaseByteSequence

object EmptyByteSequence : BaseByteSequence() {
	override fun newIterator () = EmptyByteInput
}
