/*
 * Reads a map of Int32-counted entries through the given key and value readers.
 */
package ic.stream.input.ext

import ic.base.escape.breakable.Break
import ic.stream.input.ByteInput
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap
import ic.struct.map.finite.FiniteMap

inline fun <Key, Value> ByteInput.readFiniteMapWithInt32Length(
	readKey: ByteInput.() -> Key,
	readValue: ByteInput.() -> Value
): FiniteMap<Key, Value> {
	val map: EditableMap<Key, Value> = DefaultEditableMap()
	val count = readInt32()
	var i = 0
	while (i < count) {
		try {
			// The key is read before the value; Break from either stops early and returns the
			// entries read so far.
			map[readKey()] = readValue()
			i++
		} catch (_: Break) { break }
	}
	return map
}
