/*
 * Gives a new copy of a FiniteMap, built as an editable map.
 */
package ic.struct.map.finite.ext.copy

import ic.struct.map.finite.FiniteMap

val <Key : Any, Value : Any> FiniteMap<Key, Value>.copy : FiniteMap<Key, Value> get() =
		copyToEditableMap as FiniteMap<Key, Value>
