/*
 * Returns the result of copyToEditableMap with one or more extra entries set on it.
 */
package ic.struct.map.finite.ext

import ic.base.escape.breakable.Break
import ic.struct.map.finite.FiniteMap

fun <Key, Value> FiniteMap<Key, Value>.copySet (key: Key, value: Value): FiniteMap<Key, Value> =
	copyToEditableMap().apply { set(key, value) }

fun <Key, Value> FiniteMap<Key, Value>.copySet (vararg keyValuePairs: Pair<Key, Value>): FiniteMap<Key, Value> =
	copyToEditableMap().apply {
		// A Break thrown by set stops the remaining pairs, and the pairs already set stay.
		for ((key, value) in keyValuePairs) try { set(key, value) }
		catch (breakSignal: Break) { break }
	}
