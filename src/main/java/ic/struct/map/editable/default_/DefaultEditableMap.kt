/*
 * Stores key-value pairs where a null value means the key is absent. A null key lives in
 * nullValue, up to eight other pairs sit in the inline key/value fields, and a ninth distinct key
 * moves every pair into a bucketed array. get, set, keys and forEach all branch on whether grid is
 * null, so that reference alone selects the storage mode. set keeps countField in step with
 * inserts and removals, and doubles bucketsCount when a key's bucket has no free slot. empty
 * returns the map to the inline mode.
 */
package ic.struct.map.editable.default_

import ic.ifaces.hascount.HasCount
import ic.struct.map.editable.BaseEditableMap
import ic.struct.map.editable.default_.impl.addIntoGrid
import ic.struct.map.editable.default_.impl.emptyItems
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet
import kotlin.math.abs

/**
 * count comes straight from countField, so it is only correct if every change goes through set or
 * empty.
 */
class DefaultEditableMap<Key, Value>:

	BaseEditableMap<Key, Value>(),

	HasCount
{

	// The first 8 entries are kept in these fields; after that everything moves to the grid
	@JvmField internal var key0: Any? = null
	@JvmField internal var value0: Any? = null
	@JvmField internal var key1: Any? = null
	@JvmField internal var value1: Any? = null
	@JvmField internal var key2: Any? = null
	@JvmField internal var value2: Any? = null
	@JvmField internal var key3: Any? = null
	@JvmField internal var value3: Any? = null
	@JvmField internal var key4: Any? = null
	@JvmField internal var value4: Any? = null
	@JvmField internal var key5: Any? = null
	@JvmField internal var value5: Any? = null
	@JvmField internal var key6: Any? = null
	@JvmField internal var value6: Any? = null
	@JvmField internal var key7: Any? = null
	@JvmField internal var value7: Any? = null

	// This is the divisor for choosing a bucket, so it must always match the layout of grid. It is
	// changed only together with a rebuild of grid, and it only ever doubles.
	@JvmField internal var bucketsCount: Int = 8

	// Buckets of bucketSize slots each, holding key and value in alternating slots
	@JvmField internal var grid: Array<Any?>? = null

	// Value of the null key, kept outside both storage modes; null means the null key is absent.
	@JvmField internal var nullValue: Value? = null

	// Counts non-null entries, including the null key when nullValue is set.
	internal var countField: Long = 0



	override fun get(key: Key?): Value? {
		if (key == null) return nullValue
		val grid = grid
		if (grid == null) {
			return (
				if (key0 == key) value0
				else if (key1 == key) value1
				else if (key2 == key) value2
				else if (key3 == key) value3
				else if (key4 == key) value4
				else if (key5 == key) value5
				else if (key6 == key) value6
				else if (key7 == key) value7 else null
			) as Value?
		} else {
			// For example, a hash of -13 with 8 buckets gives abs 13 and 13 % 8 = 5, so the bucket
			// starts at slot 5 * bucketSize.
			val bucketIndex = abs(key.hashCode()) % bucketsCount
			val bucketOffset = bucketIndex * bucketSize
			// Stepping by 2 lands on key slots only; the matching value is always in the next
			// slot.
			for (
				itemOffset in bucketOffset
					.. ((bucketOffset + bucketSize) - 1) step 2
			) {
				val k = grid[itemOffset]
				val v = grid[itemOffset + 1]
				if (k == key) return v as Value?
			}
			// Only the key's own bucket is searched, so a key is found only if set placed it in
			// that bucket.
			return null
		}
	}


	override fun set(key: Key?, value: Value?) {
		if (key == null) {
			// Counting follows the change of state: absent to present adds one, present to absent
			// subtracts one, and replacing one non-null value with another leaves the count as it
			// is.
			if (nullValue == null) {
				if (value != null) {
					countField++
				}
			}
			else {
				if (value == null) {
					countField--
				}
			}
			nullValue = value
		} else {
			if (grid != null) {
				val grid = this.grid!!
				val bucketIndex = abs(key.hashCode()) % bucketsCount
				val bucketOffset = bucketIndex * bucketSize
				// Removal clears both slots, and the hole can be reused by a later insert into the
				// same bucket.
				if (value == null) {
					for (itemOffset in
						bucketOffset
						.. ((bucketOffset + bucketSize) - 1)
						step 2
					) {
						val itemKey = grid[itemOffset]
						val itemValue = grid[itemOffset + 1]
						if (itemKey == key) {
							grid[itemOffset] = null
							grid[itemOffset + 1] = null
							countField--
							return
						}
					}
					return
				} else {
					// The first free slot is remembered but the scan continues, because the key
					// may already sit further along the bucket; inserting into the first hole at
					// once could store the key twice.
					var emptyItemOffset = -1
					for (itemOffset in
						bucketOffset
						.. ((bucketOffset + bucketSize) - 1)
						step 2
					) {
						val itemKey = grid[itemOffset]
						val itemValue = grid[itemOffset + 1]
						if (itemKey == null && emptyItemOffset < 0) {
							emptyItemOffset = itemOffset
						}
						if (itemKey == key) {
							grid[itemOffset] = key
							grid[itemOffset + 1] = value
							return
						}
					}
					if (emptyItemOffset < 0) {
						// The bucket is full: double the buckets and rehash
						val bucketsCount = bucketsCount
						this.bucketsCount = bucketsCount * 2
						this.grid = arrayOfNulls(bucketsCount * 2 * bucketSize)
						// Here grid is still the old array captured before the replacement, so
						// every old pair is re-placed into the larger one. With 8 buckets the new
						// array has 16 * bucketSize slots, and keys are spread by modulo 16.
						grid.forEachIndexed { offset, itemKey ->
							if (offset % 2 == 0 && itemKey != null) {
								addIntoGrid(
									itemKey as Key,
									grid[offset + 1] !! as Value
								)
							}
						}
						// The new pair goes in after the old ones, in the rebuilt layout.
						addIntoGrid(key, value)
					} else {
						grid[emptyItemOffset] = key
						grid[emptyItemOffset + 1] = value
					}
					// Reached only for a key that was not already present, because updates return
					// earlier.
					countField++
				}
			}
			else {
				// Setting null for a key that is not stored changes nothing and leaves the count
				// alone.
				if (value == null) {
					if (key0 == key) {
						key0 = null
						value0 = null
						countField--
					}
					else if (key1 == key) {
						key1 = null
						value1 = null
						countField--
					}
					else if (key2 == key) {
						key2 = null
						value2 = null
						countField--
					}
					else if (key3 == key) {
						key3 = null
						value3 = null
						countField--
					}
					else if (key4 == key) {
						key4 = null
						value4 = null
						countField--
					}
					else if (key5 == key) {
						key5 = null
						value5 = null
						countField--
					}
					else if (key6 == key) {
						key6 = null
						value6 = null
						countField--
					}
					else if (key7 == key) {
						key7 = null
						value7 = null
						countField--
					}
				}
				else {
					if (key0 == key) value0 = value
					else if (key1 == key) value1 = value
					else if (key2 == key) value2 = value
					else if (key3 == key) value3 = value
					else if (key4 == key) value4 = value
					else if (key5 == key) value5 = value
					else if (key6 == key) value6 = value
					else if (key7 == key) value7 = value
					else {
						// The first free field is taken, which also fills a hole left by an
						// earlier removal.
						if (key0 == null) {
							key0 = key
							value0 = value
						}
						else if (key1 == null) {
							key1 = key
							value1 = value
						}
						else if (key2 == null) {
							key2 = key
							value2 = value
						}
						else if (key3 == null) {
							key3 = key
							value3 = value
						}
						else if (key4 == null) {
							key4 = key
							value4 = value
						}
						else if (key5 == null) {
							key5 = key
							value5 = value
						}
						else if (key6 == null) {
							key6 = key
							value6 = value
						}
						else if (key7 == null) {
							key7 = key
							value7 = value
						}
						else {

							// Reached only when all eight fields hold keys and the key is new, so
							// nine pairs go into the grid.
							grid = arrayOfNulls(bucketsCount * bucketSize)

							key0?.let {
								addIntoGrid(it as Key, value0 !! as Value)
							}
							key1?.let {
								addIntoGrid(it as Key, value1 !! as Value)
							}
							key2?.let {
								addIntoGrid(it as Key, value2 !! as Value)
							}
							key3?.let {
								addIntoGrid(it as Key, value3 !! as Value)
							}
							key4?.let {
								addIntoGrid(it as Key, value4 !! as Value)
							}
							key5?.let {
								addIntoGrid(it as Key, value5 !! as Value)
							}
							key6?.let {
								addIntoGrid(it as Key, value6 !! as Value)
							}
							key7?.let {
								addIntoGrid(it as Key, value7 !! as Value)
							}

							emptyItems()

							addIntoGrid(key, value)

						}
						// Counted once for both the inline insert and the move to the grid.
						countField++
					}
				}
			}
		}
	}


	// Calls action with the null key first, then with the inline fields or the grid pairs,
	// depending on the mode.
	private fun forEach(action: (key: Key?, value: Value) -> Unit) {
		nullValue?.let {
			action(null, it)
		}
		grid.let {
			if (it == null) {
				key0?.let {
					action(it as Key, value0 !! as Value)
				}
				key1?.let {
					action(it as Key, value1 !! as Value)
				}
				key2?.let {
					action(it as Key, value2 !! as Value)
				}
				key3?.let {
					action(it as Key, value3 !! as Value)
				}
				key4?.let {
					action(it as Key, value4 !! as Value)
				}
				key5?.let {
					action(it as Key, value5 !! as Value)
				}
				key6?.let {
					action(it as Key, value6 !! as Value)
				}
				key7?.let {
					action(it as Key, value7 !! as Value)
				}
			} else {
				it.forEachIndexed { index, key ->
					if (index % 2 == 0 && key != null) {
						action(
							key as Key,
							it[index + 1] !! as Value
						)
					}
				}
			}
		}
	}


	// Builds a new set on every call, so it reflects the map at that moment and does not follow
	// later edits.
	override val keys: FiniteSet<Key> get() {

		val keys: EditableSet<Key> = DefaultEditableSet()

		nullValue?.let {

			keys.add(null as Key)

		}

		// A stored key always has a non-null value
		grid.let {
			if (it == null) {
				key0?.let {
					value0 !!
					keys.add(it as Key)
				}
				key1?.let {
					value1 !!
					keys.add(it as Key)
				}
				key2?.let {
					value2 !!
					keys.add(it as Key)
				}
				key3?.let {
					value3 !!
					keys.add(it as Key)
				}
				key4?.let {
					value4 !!
					keys.add(it as Key)
				}
				key5?.let {
					value5 !!
					keys.add(it as Key)
				}
				key6?.let {
					value6 !!
					keys.add(it as Key)
				}
				key7?.let {
					value7 !!
					keys.add(it as Key)
				}
			} else {
				it.forEachIndexed { index, key ->
					if (index % 2 == 0 && key != null) {
						it[index + 1] !!
						keys.add(key as Key)
					}
				}
			}
		}

		// keys is statically an EditableSet, so returning it as FiniteSet relies on
		// DefaultEditableSet also being one.
		return keys as FiniteSet<Key>

	}


	override val count: Long get() {
		return countField
	}



	// In grid mode, dropping the array is enough to return to the inline fields. bucketsCount
	// keeps its current value here.
	override fun empty() {
		nullValue = null
		if (grid == null) {
			emptyItems()
		}
		else {
			grid = null
		}
		countField = 0
	}


}
