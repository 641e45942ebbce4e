/*
 * Reads a flag byte, then the value through read only if the flag is 1; 0 gives null, any other
 * flag throws UnableToParseException.Runtime, and End becomes RuntimeException.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.base.throwables.IoException
import ic.base.throwables.UnableToParseException
import ic.stream.input.ByteInput

@Throws(IoException::class)
inline fun <T: Any?> ByteInput.readNullable(read: ByteInput.() -> T): T? {
	val isNullByte = try {
		getNextByteOrThrowEnd()
	} catch (e: End) {
		throw RuntimeException()
	}
	if (isNullByte == 0.toByte()) return null
	else if (isNullByte != 1.toByte()) throw UnableToParseException.Runtime()
	return read()
}
