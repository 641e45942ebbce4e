/*
 * Collects a map's values into a new list in key-walk order, holding the mutex when the map is
 * Mutable. Equal values under different keys each appear.
 */
package ic.struct.map.finite.ext

import ic.ifaces.mutable.Mutable
import ic.struct.collection.Collection
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.map.finite.FiniteMap

fun <Key, Value> FiniteMap<Key, Value>.getValues(): Collection<Value> {
	val values = DefaultEditableList<Value>()
	if (this is Mutable) {
		with (mutex) { seize(); try {
			keys.breakableForEach { values.add(get(it)!!) }
		} finally { release() } }
	}
	else keys.breakableForEach { values.add(get(it)!!) }
	return values
}
