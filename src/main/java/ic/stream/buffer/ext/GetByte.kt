/*
 * Lets callers pass an Int index; it is widened to Long and forwarded to the Long overload.
 */
package ic.stream.buffer.ext

import ic.base.throwables.IndexOutOfBoundsException
import ic.stream.buffer.ByteBuffer

@Throws(IndexOutOfBoundsException::class)
inline fun ByteBuffer.getByteOrThrowIndexOutOfBounds(index: Int): Byte = getByteOrThrowIndexOutOfBounds(index.toLong())
