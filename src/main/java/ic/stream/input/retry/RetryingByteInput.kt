/*
 * Wraps a byte input so a read that fails with IoException is retried after sleeping delay, up to
 * maxRetriesCount extra attempts; End passes through untouched and close goes straight to the
 * source.
 */
package ic.stream.input.retry

import ic.base.annotations.Throws
import ic.base.throwables.End
import ic.base.throwables.IoException
import ic.parallel.funs.sleep
import ic.stream.input.ByteInput

class RetryingByteInput(

	private val sourceByteInput: ByteInput,

	private val maxRetriesCount: Int,

	private val delay: Long

): ByteInput {

	@Throws(IoException::class, End::class)
	override fun getNextByteOrThrowEnd(): Byte {

		// The counter restarts for every byte, so with maxRetriesCount 3 one byte may cost four
		// source calls and three sleeps before IoException is thrown.
		var numberOfAttempts = 0
		while (true) {
			try { return sourceByteInput.getNextByteOrThrowEnd() }
			catch (e: IoException) { if (numberOfAttempts < maxRetriesCount) { sleep(delay); numberOfAttempts++ }
			else throw IoException }
		}
	}

	@Throws(IoException::class)
	override fun close() { sourceByteInput.close() }
}
