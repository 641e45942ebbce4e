/*
 * Finds the first key in a DefaultEditableMap that passes a predicate, looking only where a key
 * with the given hash code can be stored. The null key, whose value is held in nullValue, is
 * checked first. Then either all eight inline slots are checked when there is no grid, or the
 * single grid bucket chosen by getBucketIndex. The predicate does the matching, so unrelated keys
 * that share those slots are offered to it too.
 */
package ic.struct.map.editable.default_.ext

import ic.struct.map.editable.default_.KeysPerBucket
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.editable.default_.impl.getBucketIndex

internal fun <Key, Value>
DefaultEditableMap<Key, Value>.findKeyOrNull(
	hashCode: Int,
	predicate: (key: Key) -> Boolean
) : Key? {

	if (
		hashCode == 0 &&
		nullValue != null &&
		predicate(null as Key)
	) {
		return null as Key
	}

	if (grid == null) {

		with (key0) { if (this != null) { value0 as Value; if (predicate(this as Key)) return this as Key } }
		with (key1) { if (this != null) { value1 as Value; if (predicate(this as Key)) return this as Key } }
		with (key2) { if (this != null) { value2 as Value; if (predicate(this as Key)) return this as Key } }
		with (key3) { if (this != null) { value3 as Value; if (predicate(this as Key)) return this as Key } }
		with (key4) { if (this != null) { value4 as Value; if (predicate(this as Key)) return this as Key } }
		with (key5) { if (this != null) { value5 as Value; if (predicate(this as Key)) return this as Key } }
		with (key6) { if (this != null) { value6 as Value; if (predicate(this as Key)) return this as Key } }
		with (key7) { if (this != null) { value7 as Value; if (predicate(this as Key)) return this as Key } }

	} else {

		val bucketIndex = getBucketIndex(hashCode)

		val grid = grid!!

		val capacity = KeysPerBucket * 2

		// Each bucket holds KeysPerBucket key-value pairs stored key then value, so bucket b
		// starts at b times twice KeysPerBucket.
		val node = bucketIndex * capacity

		for (i in 0 until capacity step 2) {
			val index = node + i
			val key = grid[index]
			val value = grid[index + 1]
			if (key != null) {
				value!!
				if (predicate(key as Key)) {
					return key as Key
				}
			}
		}

	}

	return null
}
