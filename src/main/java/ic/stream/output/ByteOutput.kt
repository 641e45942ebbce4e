/*
 * Defines a byte sink written one byte at a time that can be closed or cancelled; writing a whole
 * ByteSequence is built on putByte.
 */
package ic.stream.output

import ic.base.annotations.Throws
import ic.base.throwables.End
import ic.base.throwables.IoException
import ic.ifaces.cancelable.Cancelable
import ic.ifaces.lifecycle.closeable.Closeable
import ic.ifaces.writer.Writer
import ic.stream.sequence.ByteSequence

interface ByteOutput: Closeable, Writer<ByteSequence>, Cancelable {

    @Throws(IoException::class)
    fun putByte(byte: Byte)

    @Throws(IoException::class)
    override fun write(bytes: ByteSequence) { try { val input = bytes.newIterator(); while (true) putByte(input.getNextByteOrThrowEnd()); } catch (_: End) {} }

    @Throws(IoException::class)
    override fun cancel()

    @Throws(IoException::class)
    override fun close()
}
