/*
 * Copies a half-open byte range, and the Long overload narrows both bounds with toInt.
 */
package ic.base.arrays.bytes.ext.copy

fun ByteArray.copyRange (from: Int, to: Int): ByteArray =
	copyOfRange(fromIndex = from, toIndex = to)

fun ByteArray.copyRange (from: Long, to: Long): ByteArray =
	copyOfRange(fromIndex = from.toInt(), toIndex = to.toInt())
