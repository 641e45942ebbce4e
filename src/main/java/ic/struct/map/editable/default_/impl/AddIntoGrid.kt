/*
 * Puts a new non-null key into the first empty pair of its grid bucket. When that bucket is full,
 * it doubles bucketsCount, rehashes every old pair into a fresh grid, and tries again. It neither
 * looks for an equal key nor changes countField, so callers such as setIntoGrid must handle both.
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
DefaultEditableMap<Key, Value>.addIntoGrid(
	key: Key,
	value: Value
) {

	val bucketIndex = getBucketIndex(key)

	var grid = grid!!

	val capacity = KeysPerBucket * 2

	val node = bucketIndex * capacity

	for (i in 0 until capacity step 2) {
		val index = node + i

		val key_ = grid[index]
		val value_ = grid[index + 1]

		if (key_ == null) {
			grid = this.grid!!
			grid[index] = key
			grid[index + 1] = value
			return
		}
	}

	val previousGrid = grid

	bucketsCount *= 2
	grid = arrayOfNulls<Any>(bucketsCount * capacity)
	this.grid = grid

	val previousCapacity = previousGrid.size

	for (j in 0 until previousCapacity step 2) {
		val key2 = previousGrid[j]
		if (key2 != null) {
			val value2 = previousGrid[j + 1]
			addIntoGrid(
				key2 as Key,
				value2 as Value
			)
		}
	}

	addIntoGrid(key, value)
}
