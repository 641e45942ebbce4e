/*
 * Both functions walk a FiniteMap's keys with doForEach and give action each key with its
 * looked-up value, throwing when a lookup gives null.
 */
package ic.struct.map.finite.ext.foreach

import ic.struct.map.finite.FiniteMap

inline fun <reified Key : Any, reified Value : Any> FiniteMap<Key, Value>.forEach (
	noinline action : (key: Key, value: Value) -> Unit
) = keys.doForEach { key -> action(key, this[key]!!) }


@Deprecated(message = "Use forEach")
inline fun <reified Key : Any, reified Value : Any> FiniteMap<Key, Value>.nonBreakableForEach (

	noinline action: (key: Key, value: Value) -> Unit

) = keys.doForEach { key ->
		action(key, this[key]!!)
	}
