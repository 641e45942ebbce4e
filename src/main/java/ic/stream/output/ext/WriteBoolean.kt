/*
 * Encodes a boolean as a single byte: 1 for true, 0 for false.
 */
package ic.stream.output.ext

import ic.base.throwables.IoException
import ic.stream.output.ByteOutput

@Throws(IoException::class)
fun ByteOutput.writeBoolean(boolean_: Boolean) { putByte(if (boolean_) 1 else 0) }
