/*
 * Wraps a map in a ConvertValuesFiniteMap, so convertValue runs on each later get rather than now,
 * and later changes to the source show through.
 */
package ic.struct.map.finite.ext

import ic.struct.map.finite.FiniteMap
import ic.struct.map.finite.convertvalues.ConvertValuesFiniteMap

inline fun <Key, Value, NewValue> FiniteMap<Key, Value>.lazyConvertValues (
	crossinline convertValue: (Value) -> NewValue

): FiniteMap<Key, NewValue> = ConvertValuesFiniteMap(sourceFiniteMap = this, convertValue = convertValue)
