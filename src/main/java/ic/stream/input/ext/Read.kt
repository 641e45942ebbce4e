/*
 * Drains a ByteInput into a new ByteBuffer, either until End or for an exact amount; the amount
 * variants turn an early End into End.Runtime, and read returns the buffer as a ByteSequence.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.stream.buffer.ByteBuffer
import ic.stream.input.ByteInput
import ic.stream.sequence.ByteSequence

fun ByteInput.readToByteBuffer(): ByteBuffer {
	val buffer = ByteBuffer()
	// Stops only on End, so an empty input yields an empty buffer.
	try { while (true) buffer.putByte(getNextByteOrThrowEnd()) }
	catch (_: End) {}
	return buffer
}

@Throws(End::class)
fun ByteInput.readToByteBufferOrThrowEnd(amount: Int): ByteBuffer {
	val buffer = ByteBuffer()
	for (i in 0 until amount) buffer.putByte(getNextByteOrThrowEnd())
	return buffer
}

fun ByteInput.readToByteBuffer(amount: Int): ByteBuffer =
	try {
		readToByteBufferOrThrowEnd(amount)
	} catch (e: End) {
		throw End.Runtime()
	}


fun ByteInput.read(): ByteSequence = readToByteBuffer()

fun ByteInput.read(amount: Int): ByteSequence = try {
	readToByteBufferOrThrowEnd(amount)
} catch (e: End) {
	throw End.Runtime()
}
