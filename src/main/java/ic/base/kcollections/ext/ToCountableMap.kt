/*
 * Copies the map via toEditableMap and casts that copy to FiniteMap.
 */
package ic.base.kcollections.ext

import ic.struct.map.finite.FiniteMap

fun <Key, Value> Map<Key, Value>.toFiniteMap () : FiniteMap<Key, Value> {

	return this.toEditableMap() as FiniteMap<Key, Value>
}
