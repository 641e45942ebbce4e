/*
 * Wraps the stream as a ByteInput, reads it into a byte buffer, then copies that to a ByteArray.
 */
package ic.base.jstream.ext

import ic.stream.input.fromis.ByteInputFromInputStream
import ic.stream.input.ext.readToByteBuffer
import ic.stream.sequence.ext.toByteArray
import java.io.InputStream

fun InputStream.readToByteArray(): ByteArray {
	return ByteInputFromInputStream(this).readToByteBuffer().toByteArray()
}
