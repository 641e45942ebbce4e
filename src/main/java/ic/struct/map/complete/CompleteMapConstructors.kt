/*
 * Wraps a function as a CompleteMap whose get calls it for each key.
 */
package ic.struct.map.complete

fun <Key: Any, Value: Any> CompleteMap (keyToValue: (Key) -> Value): CompleteMap<Key, Value> =
	object : CompleteMap<Key, Value> {

		override fun get(key: Key) = keyToValue(key)

	}
