/*
 * Wraps this output in a RetryingByteOutput with the given retry count and delay.
 */
package ic.stream.output.ext

import ic.stream.output.ByteOutput
import ic.stream.output.retry.RetryingByteOutput

fun ByteOutput.retrying(maxRetriesCount: Int, delay: Long): ByteOutput = RetryingByteOutput(this, maxRetriesCount, delay)
