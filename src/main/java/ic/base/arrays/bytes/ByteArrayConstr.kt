/*
 * Creates ByteArrays. The no-argument overload and both length-only overloads return the shared
 * EmptyByteArray for zero length, so those empty results are one instance.
 */
package ic.base.arrays.bytes

fun ByteArray (): ByteArray = EmptyByteArray

fun ByteArray (length: Int): ByteArray =
	if (length == 0) EmptyByteArray else ByteArray(size = length)

fun ByteArray (length: Int, generateItem: (index: Int) -> Byte): ByteArray =
	ByteArray(size = length) { index -> generateItem(index) }

/**
 * Each Int keeps only its low eight bits, so 255 becomes -1 and 256 becomes 0.
 */
fun ByteArray (vararg items: Int): ByteArray =
	ByteArray(size = items.size) { index -> items[index].toByte() }

fun ByteArray (length: Long): ByteArray =
	if (length.toInt() == 0) EmptyByteArray else ByteArray(size = length.toInt())

fun ByteArray (vararg items: Byte): ByteArray = items
