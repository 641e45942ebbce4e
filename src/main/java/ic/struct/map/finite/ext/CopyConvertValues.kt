/*
 * Eagerly copies a map into a new DefaultEditableMap, converting each value once, with the mutex
 * seized for the walk when the source is Mutable.
 */
package ic.struct.map.finite.ext

import ic.ifaces.mutable.Mutable
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap

inline fun <Key, Value, SourceValue> FiniteMap<Key, SourceValue>.copyConvertValues (
	crossinline convertValue: (sourceValue: SourceValue) -> Value

) : FiniteMap<Key, Value> {
	val newMap = DefaultEditableMap<Key, Value>()
	if (this is Mutable) {
		with (mutex) { seize(); try {
			// The !! requires each listed key to have a non-null value; otherwise a
			// NullPointerException ends the copy, and finally still releases the mutex.
			keys.breakableForEach { newMap[it] = get(it)!!.let {
				convertValue(it)
			} }
		} finally { release() } }
	}
	else {
		keys.breakableForEach {
			newMap[it] = get(it)!!.let { convertValue(it) }
		}
	}
	return newMap
}
