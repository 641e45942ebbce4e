/*
 * Reads the bytes of several source inputs in turn, taking each source from the iterator only when
 * needed and closing it once it throws End; End from the iterator itself ends the whole stream.
 */
package ic.stream.input.merge

import ic.base.throwables.End
import ic.stream.input.ByteInput

abstract class MergeByteInput internal constructor(): ByteInput {
	
	override fun getNextByteOrThrowEnd(): Byte {
		if (input == null) input = sourceInputs.getNextOrThrowEnd()
		while (true) try {
			return input!!.getNextByteOrThrowEnd()
		}
		
		// Current source is exhausted, switch to the next one
		catch (_: End) { input!!.close(); input = null; input = sourceInputs.getNextOrThrowEnd() }
	}
	
	/**
	 * Closes the current source, then pulls and closes every remaining source until the iterator
	 * runs out.
	 */
	override fun close() { try { while (true) { input?.close(); input = sourceInputs.getNextOrThrowEnd() }} catch (_: End) {} }
	
	private var input: ByteInput? = null
	
	protected abstract val sourceInputs: ic.ifaces.iterator.Iterator<ByteInput>
}
