/*
 * Copies an editable map into a new editable map through FiniteMap.copyToEditableMap, and the cast
 * throws ClassCastException if the receiver is not a FiniteMap.
 */
package ic.struct.map.editable.ext.copy

import ic.struct.map.editable.EditableMap
import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.ext.copy.copyToEditableMap

val <Key, Value> EditableMap<Key, Value>.copy: EditableMap<Key, Value>
	inline get() = (this as FiniteMap<Key, Value>).copyToEditableMap
