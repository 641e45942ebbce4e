/*
 * Looks up a non-null key among the eight inline slots by equality, and the first match wins.
 * Empty slots hold null and never match, so an absent key gives null.
 */
package ic.struct.map.editable.default_.impl

import ic.struct.map.editable.default_.DefaultEditableMap

/**
 *
 * [Key] should not be [null]-key
 *
 */
@PublishedApi
internal fun <Key, Value>
DefaultEditableMap<Key, Value>.getFromItems(
	key: Key
) : Value? {

	return when (key) {

		this.key0 -> value0 as Value?
		this.key1 -> value1 as Value?
		this.key2 -> value2 as Value?
		this.key3 -> value3 as Value?
		this.key4 -> value4 as Value?
		this.key5 -> value5 as Value?
		this.key6 -> value6 as Value?
		this.key7 -> value7 as Value?

		else -> null

	}

}
