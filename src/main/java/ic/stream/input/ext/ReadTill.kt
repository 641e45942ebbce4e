/*
 * Reads bytes until a delimiter sequence is found and returns the bytes before it; the delimiter
 * itself is consumed and not returned. A running count of matched delimiter bytes is kept, and on
 * a mismatch it falls back to the longest delimiter prefix still matching, so overlapping starts
 * are not lost.
 */
package ic.stream.input.ext

import ic.base.throwables.End
import ic.base.throwables.NotExistsException
import ic.stream.buffer.ByteBuffer
import ic.stream.input.ByteInput

/**
 * True if the matched bytes, minus their first shift bytes, followed by nextByte still form the
 * start of the delimiter.
 */
private fun matchesAfterShift(delimiter: ByteArray, matchedBytes: Int, shift: Int, nextByte: Byte): Boolean {
	for (i in shift until matchedBytes) {
		if (delimiter[i] != delimiter[i - shift]) return false
	}
	return nextByte == delimiter[matchedBytes - shift]
}

private inline fun <Result> ByteInput.implementReadToByteBufferTill(
	byteArrayToFind: ByteArray,
	onNotFound: (Scrap: ByteBuffer) -> Result,
	onSuccess: (ByteArray: ByteBuffer) -> Result
): Result {

	val scrap = ByteBuffer()

	var matchedBytes = 0

	while (true) {

		try {
			while (true) {

				val byte = getNextByteOrThrowEnd()

				// On mismatch, the partially matched bytes and the mismatching byte go into scrap,
				// except the longest tail of them that still begins the delimiter.
				if (byte != byteArrayToFind[matchedBytes]) {

					val pauseByte = byte

					var shift = 1
					while (shift <= matchedBytes && !matchesAfterShift(byteArrayToFind, matchedBytes, shift, pauseByte)) shift++

					for (j in 0 until shift) {
						scrap.putByte(if (j < matchedBytes) byteArrayToFind[j] else pauseByte)
					}

					// With delimiter "aab", two bytes "aa" matched and next byte 'a', shift 1
					// fits: one 'a' goes to scrap and the count stays 2+1-1=2.
					matchedBytes = matchedBytes + 1 - shift

					break

				} else {

					matchedBytes++

					if (matchedBytes >= byteArrayToFind.size) {
						return onSuccess(scrap)
					}
				}
			}
		} catch (e: End) {
			// At end of input, the partly matched delimiter bytes count as ordinary data.
			for (j in 0 until matchedBytes) {
				scrap.putByte(byteArrayToFind[j])
			}
			return onNotFound(scrap)
		}
	}
}

@Throws(NotExistsException::class)
fun ByteInput.readToByteBufferTillOrThrowNotExists(
	byteArrayToFind: ByteArray
): ByteBuffer = implementReadToByteBufferTill(
	byteArrayToFind = byteArrayToFind,
	onNotFound = { throw NotExistsException },
	onSuccess = { it }
)

fun ByteInput.readToByteBufferTill(
	byteArrayToFind: ByteArray
): ByteBuffer = implementReadToByteBufferTill(
	byteArrayToFind = byteArrayToFind,
	onNotFound = { throw RuntimeException() },
	onSuccess = { it }
)
