/*
 * Wraps a given OutputStream by returning it from the abstract outputStream property of
 * ByteOutputFromOutputStream.
 */
package ic.stream.output.fromos

import java.io.OutputStream

fun ByteOutputFromOutputStream (outputStream : OutputStream) : ByteOutputFromOutputStream = object : ByteOutputFromOutputStream() {
	override val outputStream get() = outputStream
}
