/*
 * Maps a hash code into 0 until bucketsCount; for example, hash code -13 with 4 buckets gives 13 %
 * 4 = 1.
 */
package ic.struct.map.editable.default_.impl

import ic.struct.map.editable.default_.DefaultEditableMap
import kotlin.math.abs

internal fun <Key, Value>
DefaultEditableMap<Key, Value>.getBucketIndex(
	hashCode: Int
): Int {

	return abs(hashCode) % bucketsCount
}



internal fun <Key, Value>
DefaultEditableMap<Key, Value>.getBucketIndex(
	key: Key
): Int {

	return getBucketIndex(hashCode = key.hashCode())
}
