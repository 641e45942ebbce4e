/*
 * Looks up a non-null key by comparing it with equals against every pair in its bucket, and
 * returns the value or null when the key is absent. Empty slots hold null keys, so they never
 * match.
 */
package ic.struct.map.editable.default_.impl

import ic.struct.map.editable.default_.KeysPerBucket
import ic.struct.map.editable.default_.DefaultEditableMap

/**
 *
 * [Key] should not be [null]-key
 *
 */
internal fun <Key, Value>
DefaultEditableMap<Key, Value>.getFromGrid(
	key: Key
) : Value? {

	val bucketIndex = getBucketIndex(key)

	val grid = grid!!

	val capacity = KeysPerBucket * 2

	val node = bucketIndex * capacity

	for (i in 0 until capacity step 2) {
		val index = node + i

		val key_ = grid[index]
		val value_ = grid[index + 1]

		if (key_ == key) {
			return value_ as Value?
		}
	}

	return null
}
