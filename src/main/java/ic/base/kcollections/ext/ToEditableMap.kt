/*
 * Copies each entry of the map into a new DefaultEditableMap, keeping keys and values as they are.
 */
package ic.base.kcollections.ext

import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap

fun <Key, Value> Map<Key, Value>.toEditableMap () : EditableMap<Key, Value> {

	val map = DefaultEditableMap<Key, Value>()

	for (entry in this) {

		val key = entry.key
		val value = entry.value

		map[key] = value
	}

	return map
}
