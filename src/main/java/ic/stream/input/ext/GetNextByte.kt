/*
 * Reads one byte, turning End into an unchecked RuntimeException.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.base.throwables.IoException
import ic.stream.input.ByteInput

@Throws(IoException::class)
fun ByteInput.getNextByte(): Byte = try {
	getNextByteOrThrowEnd()
} catch (e: End) {
	throw RuntimeException()
}
