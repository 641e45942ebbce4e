/*
 * Alias for toMutableMap, which builds a new standard Kotlin MutableMap.
 */
package ic.struct.map.finite.ext

import ic.struct.map.finite.FiniteMap

fun <Key : Any, Value : Any> FiniteMap<Key, Value>.toKotlinMap() : MutableMap<Key, Value> =
		toMutableMap()
