/*
 * Reads a list prefixed by an item count, Int32 or Int64 big-endian, calling readItem once per
 * counted slot. Skip thrown by readItem drops that item but still uses up its slot, while Break
 * stops the loop and returns what was read.
 */
package ic.stream.input.ext

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.base.throwables.End
import ic.stream.input.ByteInput
import ic.struct.list.List
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item: Any?> ByteInput.readListWithInt32Length(readItem: ByteInput.() -> Item): List<Item> {
	// A zero or negative count gives an empty list.
	val countOfBytes = readInt32()
	val list: EditableList<Item> = DefaultEditableList()
	daThings@ for (i in 0 until countOfBytes) {
		try {
			list add readItem()
		} catch (_: Skip) {
		} catch (_: Break) { break@daThings }
	}
	return list
}

inline fun <Item: Any?> ByteInput.readListWithInt64Length(readItem: ByteInput.() -> Item): List<Item> {
	// Same eight-byte big-endian decoding as readInt64, with End turned into End.Runtime.
	var countOfBytes = 0L
	try {
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 56)
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 48)
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 40)
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 32)
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 24)
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 16)
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong() shl 8)
		countOfBytes = countOfBytes or (getNextByteOrThrowEnd().toLong() and UByte.MAX_VALUE.toLong())
	} catch (e: End) { throw End.Runtime() }
	val list: EditableList<Item> = DefaultEditableList()
	daThings@ for (i in 0 until countOfBytes) {
		try {
			list add readItem()
		} catch (_: Skip) {
		} catch (_: Break) { break@daThings }
	}
	// Unlike the Int32 variant, this list is frozen before it is returned.
	list.freeze()
	return list
}
