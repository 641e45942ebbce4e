/*
 * Wraps another ByteOutput so that a putByte or close failing with IoException is retried,
 * sleeping for delay between attempts, up to maxRetriesCount retries. Cancel is passed straight
 * through, with no retry.
 */
package ic.stream.output.retry

import ic.base.annotations.Throws
import ic.base.throwables.IoException
import ic.parallel.funs.sleep
import ic.stream.output.ByteOutput

class RetryingByteOutput (
	private val sourceByteOutput : ByteOutput,
	private val maxRetriesCount : Int,
	private val delay : Long
) : ByteOutput {

	override fun putByte (byte: Byte) {
		var retriesCount = 0
		while (true) try {
			sourceByteOutput.putByte(byte)
			return
		} catch (ioException: IoException) {
			// With maxRetriesCount 2, the source is tried three times before the last exception is
			// rethrown. With 0, it is tried only once.
			if (retriesCount >= maxRetriesCount) throw ioException
			sleep(delay)
			retriesCount++
		}
	}

	@Throws(IoException::class)
	override fun close () {
		var retriesCount = 0
		while (true) try {
			sourceByteOutput.close()
			return
		} catch (ioException: IoException) {
			// NOTE: We MUST close without canceling the operation
			if (retriesCount >= maxRetriesCount) throw ioException
			sleep(delay)
			retriesCount++
		}
	}

	@Throws(IoException::class)
	override fun cancel () = sourceByteOutput.cancel()
}
