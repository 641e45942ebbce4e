/*
 * Deprecated range copies for object and byte arrays. The byte variants check bounds before
 * copying and differ only in how they report a bad range: a bare IndexOutOfBoundsException, a
 * fallback value from or(), a throwable the caller supplies, or an
 * IndexOutOfBoundsException.Runtime that carries details.
 */
package ic.base.arrays.ext

import ic.base.throwables.IndexOutOfBoundsException

@Deprecated("Use ic.base.arrays.ext.copy.copyRange")
fun <Item : Any> Array<Item>.copyRange (from: Int, to: Int): Array<Item> =
	copyOfRange(from, to)

@Deprecated("Use ic.base.arrays.bytes.ext.copy.copyRange")
@Throws(IndexOutOfBoundsException::class)
inline fun ByteArray.copyRangeOrThrowIndexOutOfBounds (fromIndex: Int, toIndex: Int): ByteArray {
	// fromIndex must be an existing index, so every range on an empty array is rejected, even 0 to
	// 0.
	if (fromIndex < 0 || fromIndex >= size) throw IndexOutOfBoundsException
	if (toIndex < 0 || toIndex > size) throw IndexOutOfBoundsException
	if (toIndex < fromIndex) throw IndexOutOfBoundsException
	return copyOfRange(fromIndex, toIndex)
}

@Deprecated("Use ic.base.arrays.bytes.ext.copy.copyRange")
fun ByteArray.copyRange (fromIndex: Int, toIndex: Int, or: () -> ByteArray) =
	try {
		copyRangeOrThrowIndexOutOfBounds(fromIndex = fromIndex, toIndex = toIndex)
	} catch (e: IndexOutOfBoundsException) {
		// Only the index exception is replaced by the fallback, and any other throwable
		// propagates.
		or()
	}

@Deprecated("Use ic.base.arrays.bytes.ext.copy.copyRange")
@Throws(IndexOutOfBoundsException::class, Throwable::class)
fun ByteArray.copyRange (fromIndex: Int, toIndex: Int, orThrow: Throwable) =
	try {
		copyRangeOrThrowIndexOutOfBounds(fromIndex, toIndex)
	} catch (e: IndexOutOfBoundsException) {
		throw orThrow
	}

@Deprecated("Use ic.base.arrays.bytes.ext.copy.copyRange")
fun ByteArray.copyRange (fromIndex: Int, toIndex: Int): ByteArray {
	// Same checks as copyRangeOrThrowIndexOutOfBounds, but the Runtime exception carries the size
	// and the offending index.
	if (fromIndex < 0 || fromIndex >= size) throw IndexOutOfBoundsException.Runtime(size, fromIndex)
	if (toIndex < 0 || toIndex > size) throw IndexOutOfBoundsException.Runtime(size, toIndex)
	if (toIndex < fromIndex) throw IndexOutOfBoundsException.Runtime(
		size, toIndex,
		"Invalid range fromIndex: $fromIndex toIndex: $toIndex"
	)
	return copyOfRange(fromIndex, toIndex)
}
