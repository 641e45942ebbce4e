package ic.struct.map.editable.default_.impl

import ic.struct.map.editable.default_.DefaultEditableMap

/**
 * Clears the eight key and value fields; countField is the caller's to keep right.
 */
internal fun DefaultEditableMap<*, *>.emptyItems() {
	key0 = null; value0 = null
	key1 = null; value1 = null
	key2 = null; value2 = null
	key3 = null; value3 = null
	key4 = null; value4 = null
	key5 = null; value5 = null
	key6 = null; value6 = null
	key7 = null; value7 = null
}
