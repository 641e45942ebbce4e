/*
 * Builds a MergeByteInput around an iterator of sources; the sequence overload passes a fresh
 * iterator of the sequence, and the vararg overload wraps the array in a ListFromArray first.
 */
package ic.stream.input.merge

import ic.stream.input.ByteInput
import ic.struct.list.fromarray.ListFromArray

fun MergeByteInput(sourceInputs: ic.ifaces.iterator.Iterator<ByteInput>): MergeByteInput = object: MergeByteInput() {
	
	override val sourceInputs: ic.ifaces.iterator.Iterator<ByteInput> get() = sourceInputs
}


fun MergeByteInput(sourceInputs: ic.struct.sequence.Sequence<ByteInput>) = MergeByteInput(sourceInputs.newIterator())


fun MergeByteInput(vararg sourceInputs: ByteInput) = MergeByteInput(ListFromArray(sourceInputs, true))
