/*
 * Editable finite map interface; lookups and writes take nullable keys, while keys is a set of the
 * non-null Key type.
 */
package ic.struct.map.editable

import ic.ifaces.emptiable.Emptiable
import ic.ifaces.gettersetter.gettersetter1.GetterSetter1
import ic.struct.map.finite.FiniteMap
import ic.struct.set.finite.FiniteSet

/**
 * Setting a null value removes the key.
 */
interface EditableMap<Key, Value> : FiniteMap<Key?, Value>, GetterSetter1<Key?, Value?>, Emptiable {

	override val keys: FiniteSet<Key>

	override operator fun get(key: Key?): Value?

	override operator fun set(key: Key?, value: Value?)

}
