/*
 * Factory functions that build a FiniteMap from nothing, from pairs, from keys with a value
 * function, or from generator items. All but the empty one fill a new DefaultEditableMap in
 * iteration order. A Skip thrown by a supplied function drops only that entry, and the loop goes
 * on.
 */
package ic.struct.map.finite

import ic.base.escape.skip.Skip
import ic.ifaces.getter.getter1.Getter1
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.ext.Empty

/**
 * Returns the shared empty map rather than a new editable one.
 */
fun <Key, Value> FiniteMap (): FiniteMap<Key, Value> = FiniteMap.Empty()

fun <Key, Value> FiniteMap (vararg keyValuePairs: Pair<Key, Value>): FiniteMap<Key, Value> =
	DefaultEditableMap<Key, Value>().apply { keyValuePairs.forEach { this[it.first] = it.second } }

fun <Key, Value> FiniteMap (keys: Iterable<Key>, keyToValue: Getter1<Value, Key>): FiniteMap<Key, Value> =
	DefaultEditableMap<Key, Value>().apply { keys.forEach {
		try { set(it, keyToValue.get(it)) }
		catch (skip: Skip) {}
	} }

inline fun <Key, Value> FiniteMap (
	keys: Iterable<Key>,
	crossinline keyToValue: (key: Key) -> Value

): FiniteMap<Key, Value> = DefaultEditableMap<Key, Value>().apply { keys.forEach {
	try { set(it, keyToValue(it)) }
	catch (skip: Skip) {}
} }

inline fun <Generator, Key, Value> FiniteMap (
	generators: Iterable<Generator>,
	crossinline generateKey: (Generator) -> Key,
	crossinline generateValue: (Generator, Key) -> Value

): FiniteMap<Key, Value> = DefaultEditableMap<Key, Value>().apply {
	generators.forEach {
		try {
			// If generateValue throws Skip after the key is computed, set is never reached, so
			// that generator adds nothing.
			val key = generateKey(it)
			set(key, generateValue(it, key))
		}
		catch (skip: Skip) {}
	}
}
