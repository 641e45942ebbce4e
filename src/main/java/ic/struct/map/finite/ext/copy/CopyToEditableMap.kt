/*
 * Each read of this property copies every key and its looked-up value into a new
 * DefaultEditableMap.
 */
package ic.struct.map.finite.ext.copy

import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap

val <Key, Value> FiniteMap<Key, Value>.copyToEditableMap
	get (
	): EditableMap<Key, Value> = DefaultEditableMap<Key, Value>().apply {
			this@copyToEditableMap.keys.doForEach { key -> set(key, this@copyToEditableMap[key]!!) }
		}
