/*
 * Merges two maps, or a map and one pair, into a new DefaultEditableMap. The right-hand entries
 * are set after the left-hand ones, so for {a to 1} + {a to 2}, set is called with 1 and then with
 * 2.
 */
package ic.struct.map.finite.ext

import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap

operator fun <Key, Value> FiniteMap<Key, Value>.plus (other: FiniteMap<Key, Value>): FiniteMap<Key, Value> {
	// When either side is empty, the other operand itself is returned rather than a new map.
	if (this.count == 0L) return other
	if (other.count == 0L) return this
	val newMap = DefaultEditableMap<Key, Value>()
	keys.breakableForEach { newMap[it] = get(it)!! }
	other.keys.breakableForEach { newMap[it] = other.get(it)!! }
	return newMap
}

operator fun <Key, Value> FiniteMap<Key, Value>.plus (keyValuePair: Pair<Key, Value>): FiniteMap<Key, Value> =
	DefaultEditableMap<Key, Value>().apply {
		this@plus.keys.breakableForEach { this[it] = this@plus.get(it)!! }
		this[keyValuePair.first] = keyValuePair.second
	}
