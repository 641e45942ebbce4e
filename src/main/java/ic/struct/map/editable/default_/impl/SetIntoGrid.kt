/*
 * Stores or removes a non-null key in the grid, treating a null value as removal, and keeps
 * countField in step. Removal clears the matching pair and decrements the count. Storing replaces
 * the value of an equal key without counting it again. Otherwise it fills the bucket's first empty
 * pair, or grows the grid and rehashes through addIntoGrid when the bucket is full, and then
 * increments the count.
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
DefaultEditableMap<Key, Value>.setIntoGrid(
	key: Key,
	value: Value?
) {

	val bucketIndex = getBucketIndex(key)

	if (value == null) {

		val grid = grid!!

		val capacity = KeysPerBucket * 2

		val node = bucketIndex * capacity

		for (i in 0 until capacity step 2) {
			val index = node + i

			val key_ = grid[index]
			val value_ = grid[index + 1]

			if (key_ == key) {
				this.grid!!.let { grid ->
					grid[index] = null
					grid[index + 1] = null
				}
				countField--
				return
			}
		}

		return

	} else {

		var grid = this.grid!!

		val capacity = KeysPerBucket * 2

		val node = bucketIndex * capacity

		// Removal can leave holes anywhere in a bucket, so the whole bucket is scanned for an
		// equal key before the remembered first hole is used. This offset is relative to the
		// bucket start.
		var firstEmptyIndex = -1

		for (i in 0 until capacity step 2) {
			val index = node + i

			val key_ = grid[index]
			val value_ = grid[index + 1]

			if (key_ == null && firstEmptyIndex < 0) {
				firstEmptyIndex = i
			}

			if (key_ == key) {
				grid = this.grid!!
				grid[index] = key
				grid[index + 1] = value
				return
			}
		}

		if (firstEmptyIndex < 0) {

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

		} else {

			grid = this.grid!!

			val index = node + firstEmptyIndex

			grid[index] = key
			grid[index + 1] = value

		}

		countField++
	}
}
