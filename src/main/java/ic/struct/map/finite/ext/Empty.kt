/*
 * Exposes the single shared EmptyFiniteMap at any key and value types; the unchecked cast holds
 * because that map never returns an entry.
 */
package ic.struct.map.finite.ext

import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.empty.EmptyFiniteMap

@Suppress("unchecked_cast")
inline fun <Key, Value> FiniteMap.Companion.Empty (): FiniteMap<Key, Value> = EmptyFiniteMap as FiniteMap<Key, Value>
