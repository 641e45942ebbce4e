package ic.struct.list

import ic.base.throwables.IndexOutOfBoundsException
import ic.ifaces.hascount.HasCount
import ic.struct.sequence.Sequence

/**
 * Items at indexes 0 until length. Whether a list may change is up to the implementation.
 */
interface List<out Item> : Sequence<Item>, HasCount {

	val length: Long

	@Throws(IndexOutOfBoundsException::class)
	fun getOrThrowIndexOutOfBounds(index: Long): Item

	/**
	 * An index outside the list throws the unchecked IndexOutOfBoundsException.Runtime.
	 */
	operator fun get(index: Long): Item {
		try {
			return getOrThrowIndexOutOfBounds(index)
		} catch (e: IndexOutOfBoundsException) {
			throw IndexOutOfBoundsException.Runtime(length, index)
		}
	}

	operator fun get(index: Int): Item = get(index.toLong())

	companion object

}
