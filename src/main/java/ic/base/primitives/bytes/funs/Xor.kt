/*
 * XORs the bytes for indices 0 until count; count zero or below gives 0.
 */
package ic.base.primitives.bytes.funs

import kotlin.experimental.xor

@Suppress("NOTHING_TO_INLINE")
inline fun xor(
	count: Int, getByte: (index: Int) -> Byte
): Byte {
	var product: Byte = 0
	for (index in 0 until count) product = product xor getByte(index)
	return product
}
