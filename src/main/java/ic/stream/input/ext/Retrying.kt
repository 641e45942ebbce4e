/*
 * Wraps this input in a RetryingByteInput with the given retry limit and the delay in whole
 * milliseconds.
 */
package ic.stream.input.ext

import ic.stream.input.ByteInput
import ic.stream.input.retry.RetryingByteInput
import kotlin.time.Duration

fun ByteInput.retrying(maxRetriesCount: Int, delay: Duration): ByteInput = RetryingByteInput(
	sourceByteInput = this,
	maxRetriesCount = maxRetriesCount,
	delay = delay.inWholeMilliseconds
)
