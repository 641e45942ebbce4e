/*
 * Writes an Int as the bytes its toByteArray extension produces, one putByte per byte.
 */
package ic.stream.output.ext

import ic.base.primitives.int32.ext.toByteArray
import ic.base.throwables.IoException
import ic.stream.output.ByteOutput

@Throws(IoException::class)
fun ByteOutput.writeInt32(int32: Int) { for (byte in int32.toByteArray()) putByte(byte) }
