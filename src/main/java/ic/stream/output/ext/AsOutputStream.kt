/*
 * Adapts a ByteOutput to java.io.OutputStream, returning the wrapped stream directly when there is
 * one; otherwise every write goes through putByte.
 */
package ic.stream.output.ext

import ic.stream.output.ByteOutput
import ic.stream.output.fromos.ByteOutputFromOutputStream

import java.io.OutputStream

val ByteOutput.asOutputStream get(): OutputStream = if (this is ByteOutputFromOutputStream) internalOutputStream else object: OutputStream() {
	
	override fun write(int: Int) { this@asOutputStream.putByte(int.toByte()) }
	
	override fun write(byteArray: ByteArray) { for (byte in byteArray) this@asOutputStream.putByte(byte) }
	
	// Nothing is buffered here, so flush only records that a later close should commit rather than
	// cancel.
	override fun flush() { isFlushed_ = true }
	
	// Closing without a prior flush cancels the underlying output
	override fun close() { if (isFlushed_) this@asOutputStream.close() else this@asOutputStream.cancel() }
	
	private var isFlushed_ = false
}
