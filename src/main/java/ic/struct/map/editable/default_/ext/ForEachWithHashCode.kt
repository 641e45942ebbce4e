/*
 * Calls an action for each entry whose key could have the given hash code, in the same order as
 * findKeyOrNull: the null-key entry first, then all inline slots or one grid bucket. No hash
 * filtering happens, so the action may get entries with other hash codes and must check them
 * itself.
 */
package ic.struct.map.editable.default_.ext

import ic.struct.map.editable.default_.KeysPerBucket
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.editable.default_.impl.getBucketIndex

internal inline fun <Key, Value>
DefaultEditableMap<Key, Value>.forEach(
	hashCode: Int,
	crossinline action: (key: Key, value: Value) -> Unit
) {

	// Only hash code 0 can reach the null key, and that entry exists only while nullValue is
	// non-null.
	if (hashCode == 0 && nullValue != null) {

		action(null as Key, nullValue as Value)

	}

	if (grid == null) {

		with (key0) { if (this != null) action(this as Key, value0 as Value) }
		with (key1) { if (this != null) action(this as Key, value1 as Value) }
		with (key2) { if (this != null) action(this as Key, value2 as Value) }
		with (key3) { if (this != null) action(this as Key, value3 as Value) }
		with (key4) { if (this != null) action(this as Key, value4 as Value) }
		with (key5) { if (this != null) action(this as Key, value5 as Value) }
		with (key6) { if (this != null) action(this as Key, value6 as Value) }
		with (key7) { if (this != null) action(this as Key, value7 as Value) }

	} else {

		val bucketIndex = getBucketIndex(hashCode)

		val grid = grid!!

		val capacity = KeysPerBucket * 2

		val node = bucketIndex * capacity

		for (i in 0 until capacity step 2) {
			val index = node + i
			val key = grid[index]
			val value = grid[index + 1]
			if (key != null) action(key as Key, value as Value)
		}
	}
}
