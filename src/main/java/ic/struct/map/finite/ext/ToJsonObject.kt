/*
 * Serializes a FiniteMap to a JsonObject with one "entries" array of key/value objects, mapping
 * keys and values through the given functions, which by default pass them through unchanged.
 */
package ic.struct.map.finite.ext

import ic.parallel.funs.DoNothing
import ic.ifaces.action.action1.Action1
import ic.struct.map.finite.FiniteMap
import ic.util.code.json.JsonArray
import ic.util.code.json.JsonObject

fun <Key : Any, Value : Any> FiniteMap<Key, Value>.toJsonObject (

	keyToJson : (Key) -> Any? = { key -> key },

	valueToJson : (Value) -> Any? = { it }

) = JsonObject(
		"entries" to JsonArray().apply {
			this@toJsonObject.keys.breakableForEach(
				object : Action1<Key> {
					override fun run (key: Key) {
						// Example: a map of 1 to "a" gives {"entries":[{"key":1,"value":"a"}]}.
						add(
							JsonObject(
								"key" to keyToJson(key),
								"value" to valueToJson(this@toJsonObject[key]!!)
							)
						)
					}
				},
				DoNothing
			)
		}
	)
