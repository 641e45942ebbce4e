/*
 * Passes each occupied inline slot, key0 through key7, to the action in slot order, where a slot
 * counts as occupied when its key is non-null. Neither the null-key entry in nullValue nor any
 * grid contents are visited.
 */
package ic.struct.map.editable.default_.impl

import ic.struct.map.editable.default_.DefaultEditableMap

internal inline fun <Key, Value>
DefaultEditableMap<Key, Value>.forEachInItems(
	crossinline action: (key: Key, value: Value) -> Unit
) {

	with (key0) { if (this != null) action(this as Key, value0 as Value) }
	with (key1) { if (this != null) action(this as Key, value1 as Value) }
	with (key2) { if (this != null) action(this as Key, value2 as Value) }
	with (key3) { if (this != null) action(this as Key, value3 as Value) }
	with (key4) { if (this != null) action(this as Key, value4 as Value) }
	with (key5) { if (this != null) action(this as Key, value5 as Value) }
	with (key6) { if (this != null) action(this as Key, value6 as Value) }
	with (key7) { if (this != null) action(this as Key, value7 as Value) }

}
