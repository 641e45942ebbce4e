/*
 * Yields a finite map's values by iterating its keys and looking each one up.
 */
package ic.struct.collection.mapvalues

import ic.struct.collection.ext.foreach.forEach
import ic.struct.collection.BaseCollection
import ic.struct.collection.Collection
import ic.struct.map.finite.FiniteMap

abstract class MapValues<Value: Any> : BaseCollection<Value>() {

	protected abstract val sourceMap: FiniteMap<*, Value>

	override fun doForEach (action: (Value) -> Unit) {

		// Casting the star-projected key type to Any? lets map[key] accept each key.
		val map = this@MapValues.sourceMap as FiniteMap<Any?, Value>

		map.keys.forEach { key -> action(map[key]!!) }

	}

}
