/*
 * Presents several finite maps as one. A lookup asks the children in iteration order and returns
 * the first non-null value. The key set is a union of the children's key sets, converted from the
 * children collection. The count is taken from that key set rather than summed over the children.
 */
package ic.struct.map.finite.union

import ic.base.escape.breakable.Break
import ic.struct.collection.Collection
import ic.struct.collection.convert.ConvertCollection
import ic.struct.collection.ext.count.count
import ic.struct.map.finite.BaseFiniteMap
import ic.struct.map.finite.FiniteMap
import ic.struct.set.finite.FiniteSet
import ic.struct.set.finite.union.UnionFiniteSet

abstract class UnionFiniteMap <Key, Value> : BaseFiniteMap<Key, Value>() {

	protected abstract val children : Collection<FiniteMap<Key, Value>>

	override val count : Long get() = keys.count

	final override val keys : UnionFiniteSet<Key>

	// Value from the first child that has a non-null value for the key
	override fun get (key: Key) : Value? {
		// Stays null when no child has a non-null value for the key, including when there are no
		// children.
		var result : Value? = null
		// Throwing Break ends breakableForEach, so later children are not asked once a value is
		// found.
		children.breakableForEach {
			val value = it[key]
			if (value != null) {
				result = value
				throw Break
			}
		}
		return result
	}

	init {
		// The conversion reaches children through getSourceCollection instead of holding a
		// reference to it. The key set therefore sees whatever collection the getter returns when
		// it is consulted.
		keys = UnionFiniteSet(object : ConvertCollection<FiniteSet<Key>, FiniteMap<Key, Value>>() {

			override fun getSourceCollection() = children

			override fun convertItem (sourceItem: FiniteMap<Key, Value>) = sourceItem.keys

		})
	}

}
