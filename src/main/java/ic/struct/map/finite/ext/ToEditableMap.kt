/*
 * Turns a FiniteMap into an EditableMap, reusing the receiver if it already is one, or else
 * copying each key and its looked-up value into a new DefaultEditableMap.
 */
package ic.struct.map.finite.ext

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap

fun <Key : Any, Value : Any> FiniteMap<Key, Value>.toEditableMapIfNotAlready (
	): EditableMap<Key, Value> =
		(this as? EditableMap<Key, Value> ?: copyToEditableMap())


fun <Key, Value> FiniteMap<Key, Value>.copyToEditableMap (
	): EditableMap<Key, Value> =
		DefaultEditableMap<Key, Value>().apply {
			this@copyToEditableMap.keys.breakableForEach(
				object : Action1<Key> {
					override fun run (key: Key) {
						set(key, this@copyToEditableMap[key]!!)
					}
				},
				DoNothing
			)
		}
