/*
 * Byte source read one call at a time, throwing End when exhausted; the generic Iterator method
 * forwards to the byte method.
 */
package ic.stream.input

import ic.base.throwables.End
import ic.ifaces.iterator.Iterator
import ic.ifaces.lifecycle.closeable.Closeable

interface ByteInput: Iterator<Byte>, Closeable {

	@Throws(End::class)
	fun getNextByteOrThrowEnd(): Byte

	@Throws(End::class)
	override fun getNextOrThrowEnd() = getNextByteOrThrowEnd()

	override fun close()

	companion object
}
