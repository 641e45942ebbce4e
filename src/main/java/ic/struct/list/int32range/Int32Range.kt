/*
 * Presents the integers from `from` up to but not including `to` as a list, where index i yields
 * from + i.
 */
package ic.struct.list.int32range

import ic.struct.list.BaseList

abstract class Int32Range: BaseList<Int>() {

	final override val isListImmutable get() = isRangeImmutable

	/**
	 * E.g. from=3, to=7 gives length 4, and index 2 gives 5.
	 */
	final override val length get() = (to - from).toLong()

	final override fun implementGet(index: Long): Int = (from + index).toInt()

	abstract protected val from: Int
	abstract protected val to: Int
	abstract protected val isRangeImmutable: Boolean

}
