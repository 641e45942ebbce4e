/*
 * Stores or removes one entry in a DefaultEditableMap while it still keeps its entries in eight
 * inline key/value slots. A null value clears the slot whose key matches and lowers the count. A
 * non-null value overwrites a matching slot, or fills the first free slot. If all eight slots are
 * taken, every slot entry and the new one move into a newly allocated grid through addIntoGrid,
 * and emptyItems then clears the slots.
 */
package ic.struct.map.editable.default_.impl

import ic.struct.map.editable.default_.DefaultEditableMap

internal inline fun <Key, Value> DefaultEditableMap<Key, Value>
	.setIntoItems (key: Key?, value: Value?)
{
	when (value)
	{
		// Removal clears only the first slot holding an equal key, so if no slot matches, nothing
		// changes and the count stays the same.
		null -> when
		{
			key0 == key -> {
				key0 = null
				value0 = null
				countField -= 1
			}
			key1 == key -> {
				key1 = null
				value1 = null
				countField -= 1
			}
			key2 == key -> {
				key2 = null
				value2 = null
				countField -= 1
			}
			key3 == key -> {
				key3 = null
				value3 = null
				countField -= 1
			}
			key4 == key -> {
				key4 = null
				value4 = null
				countField -= 1
			}
			key5 == key -> {
				key5 = null
				value5 = null
				countField -= 1
			}
			key6 == key -> {
				key6 = null
				value6 = null
				countField -= 1
			}
			key7 == key -> {
				key7 = null
				value7 = null
				countField -= 1
			}
		}
		else -> when
		{
			// Overwriting a key that is already stored leaves the count unchanged.
			key0 == key -> {
				value0 = value
			}
			key1 == key -> {
				value1 = value
			}
			key2 == key -> {
				value2 = value
			}
			key3 == key -> {
				value3 = value
			}
			key4 == key -> {
				value4 = value
			}
			key5 == key -> {
				value5 = value
			}
			key6 == key -> {
				value6 = value
			}
			key7 == key -> {
				value7 = value
			}
			else -> {
				when
				{
					// The lowest-numbered slot whose key is null takes the new entry, so slots
					// freed by removal are reused.
					key0 == null -> {
						key0 = key
						value0 = value
					}
					key1 == null -> {
						key1 = key
						value1 = value
					}
					key2 == null -> {
						key2 = key
						value2 = value
					}
					key3 == null -> {
						key3 = key
						value3 = value
					}
					key4 == null -> {
						key4 = key
						value4 = value
					}
					key5 == null -> {
						key5 = key
						value5 = value
					}
					key6 == null -> {
						key6 = key
						value6 = value
					}
					key7 == null -> {
						key7 = key
						value7 = value
					}
					else -> {

						// All item slots are taken, so every entry moves into the grid
						grid = arrayOfNulls<Any>(bucketsCount * 16)

						// The non-null assertions rely on every occupied slot holding a value,
						// which removal keeps true by clearing the key and the value together.
						key0?.let {
							addIntoGrid(it as Key, value0!! as Value)
						}
						key1?.let {
							addIntoGrid(it as Key, value1!! as Value)
						}
						key2?.let {
							addIntoGrid(it as Key, value2!! as Value)
						}
						key3?.let {
							addIntoGrid(it as Key, value3!! as Value)
						}
						key4?.let {
							addIntoGrid(it as Key, value4!! as Value)
						}
						key5?.let {
							addIntoGrid(it as Key, value5!! as Value)
						}
						key6?.let {
							addIntoGrid(it as Key, value6!! as Value)
						}
						key7?.let {
							addIntoGrid(it as Key, value7!! as Value)
						}

						// The slots are cleared only after all of them have been copied into the
						// grid.
						emptyItems()

						addIntoGrid(key as Key, value)
					}
				}

				// This runs after both the free-slot case and the grid move, since in each case
				// one new key was added.
				countField += 1
			}
		}
	}
}
