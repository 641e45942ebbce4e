/*
 * Builds a ConvertValuesFiniteMap by returning an anonymous subclass whose members forward to the
 * captured arguments; crossinline lets the lambda be stored in that object.
 */
package ic.struct.map.finite.convertvalues

import ic.struct.map.finite.FiniteMap

inline fun <Key, Value, SourceValue> ConvertValuesFiniteMap (
	sourceFiniteMap: FiniteMap<Key, SourceValue>,
	crossinline convertValue: (SourceValue) -> Value

) = object : ConvertValuesFiniteMap<Key, Value, SourceValue>() {
	
	override val sourceFiniteMap: FiniteMap<Key, SourceValue>
		get() = sourceFiniteMap
	
	override fun convertValue(sourceValue: SourceValue) = convertValue(sourceValue)
	
}
