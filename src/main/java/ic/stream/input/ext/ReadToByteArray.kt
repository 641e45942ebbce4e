/*
 * Reads exactly amount bytes into a new array, or returns the shared empty array for zero; an
 * early end becomes a RuntimeException.
 */
package ic.stream.input.ext

import ic.base.arrays.bytes.EmptyByteArray
import ic.base.throwables.End
import ic.stream.input.ByteInput

fun ByteInput.readToByteArray(amount: Int): ByteArray {
	val bytes = if (amount == 0) EmptyByteArray else ByteArray(amount)
	for (i in 0 until amount) {
		bytes[i] = try {
			getNextByteOrThrowEnd()
		} catch (e: End) {
			throw RuntimeException()
		}
	}
	return bytes
}
