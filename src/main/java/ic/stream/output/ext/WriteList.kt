/*
 * Writes a list as a length prefix followed by each item in index order through writeItem, the
 * prefix being either Int.toByteArray bytes or the eight bytes of writeInt64.
 */
package ic.stream.output.ext

import ic.base.primitives.int32.ext.toByteArray
import ic.stream.output.ByteOutput
import ic.struct.list.List

internal fun<Item> ByteOutput.writeListWithInt32Length(list: List<Item>, writeItem: (ByteOutput, item: Item) -> Unit) {
	
	// toInt keeps only the low 32 bits of the Long length.
	val length = (list.length.toInt()).toByteArray()
	
	for (byte in length) putByte(byte)
	
	for (index in 0 ..< list.length) writeItem(this, list[index])
}


internal fun<Item> ByteOutput.writeListWithInt64Length(list: List<Item>, writeItem: (ByteOutput, item: Item) -> Unit) {
	
	writeInt64(list.length)
	
	for (index in 0 ..< list.length) writeItem(this, list[index])
}
