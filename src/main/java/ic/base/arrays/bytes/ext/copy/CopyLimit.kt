/*
 * Copies the first limit bytes, or the whole array when it is shorter than limit.
 */
package ic.base.arrays.bytes.ext.copy

fun ByteArray.copyLimit (limit: Int): ByteArray {
	val size = size
	return copyOfRange(0, if (size < limit) size else limit)
}
