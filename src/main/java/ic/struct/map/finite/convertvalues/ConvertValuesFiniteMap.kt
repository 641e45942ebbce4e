/*
 * A view over a source map that reads keys and count from the source on every access and converts
 * the source value again on each get.
 */
package ic.struct.map.finite.convertvalues

import ic.struct.map.finite.BaseFiniteMap
import ic.struct.map.finite.FiniteMap

abstract class ConvertValuesFiniteMap<Key, Value, SourceValue> :
	BaseFiniteMap<Key, Value>()
{
	
	protected abstract val sourceFiniteMap: FiniteMap<Key, SourceValue>
	
	protected abstract fun convertValue(sourceValue: SourceValue): Value
	
	override val keys
		get() = sourceFiniteMap.keys
	
	override val count
		get() = sourceFiniteMap.count
	
	/**
	 * A null from the source stays null, and convertValue is not called.
	 */
	override fun get(key: Key) = sourceFiniteMap.get(key)?.let { convertValue(it) }
	
}
