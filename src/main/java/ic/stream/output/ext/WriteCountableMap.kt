/*
 * Writes a map as its key count, converted to Int and encoded by toByteArray, followed by each key
 * and its value through the caller's callbacks.
 */
package ic.stream.output.ext

import ic.base.primitives.int32.ext.toByteArray
import ic.stream.output.ByteOutput
import ic.struct.collection.ext.count.count
import ic.struct.map.finite.FiniteMap

fun<Key, Value> ByteOutput.writeFiniteMapWithInt32Length(finiteMap: FiniteMap<Key, Value>, writeKey: (ByteOutput, key: Key) -> Unit, writeValue: (ByteOutput, value: Value) -> Unit) {
	
	val length = finiteMap.keys.count.toInt().toByteArray()
	
	for (byte in length) putByte(byte)
	
	// Each value is looked up by key; the !! throws if the lookup returns null.
	finiteMap.keys.doForEach { key -> val value = finiteMap[key]!!; writeKey(this, key); writeValue(this, value) }
}
