package ic.struct.list.fromarray

import ic.struct.list.BaseList

/**
 * Reads the array on every access without copying it.
 */
class ListFromArray<Item>(
	private val array : Array<out Item>,
	private val isArrayImmutable: Boolean
): BaseList<Item>() {

	override val isListImmutable get() = isArrayImmutable

	override val length: Long get() = array.size.toLong()

	override fun implementGet(index: Long): Item = array[index.toInt()]

}
