/*
 * Adds index assignment to Array: setOrThrow does the store, and an IndexOutOfBoundsException is
 * rethrown as a RuntimeException naming the length and index.
 */
package ic.struct.array.ext

import ic.base.throwables.IndexOutOfBoundsException
import ic.struct.array.Array
import org.json.JSONException

@Throws(JSONException::class)
inline operator fun <Item> Array <Item>.set (index: Long, value: Item) {
	try { setOrThrow(index, value) }
	catch (ignore: IndexOutOfBoundsException) { throw RuntimeException("length: $length, index: $index") }
}


/**
 * An Int index is widened to Long and takes the same path.
 */
@Throws(JSONException::class)
inline operator fun <Item> Array <Item>.set (index: Int, value: Item)  { set(index.toLong(), value) }
