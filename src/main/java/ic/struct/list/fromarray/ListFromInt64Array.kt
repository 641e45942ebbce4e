/*
 * Exposes a LongArray as a list of Long by holding the array itself and reading each index
 * straight from it.
 */
package ic.struct.list.fromarray

import ic.struct.list.BaseList

class ListFromInt64Array(
	private val array : LongArray,
	private val isArrayImmutable: Boolean
): BaseList<Long>() {

	/**
	 * Immutable only on the caller's word, since whoever holds the array can still write to it.
	 */
	final override val isListImmutable get() = isArrayImmutable

	final override val length: Long get() = array.size.toLong()

	override fun implementGet(index: Long): Long = array[index.toInt()]
	
}
