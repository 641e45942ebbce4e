/*
 * Subclasses supply implementGet and isListImmutable; bounds checking, iteration, hashing,
 * equality and the immutability check are built on get and length.
 */
package ic.struct.list

import ic.struct.list.ext.foreach.forEach
import ic.base.annotations.Throws
import ic.base.annotations.Valid
import ic.base.objects.ext.isImmutable
import ic.base.throwables.End
import ic.base.throwables.IndexOutOfBoundsException
import ic.ifaces.immut.MaybeImmutable
import ic.ifaces.iterator.Iterator
import ic.math.annotations.PositiveOrZero
import ic.struct.list.funs.areListsEqual
import ic.struct.sequence.BaseSequence

abstract class BaseList<out Item> : BaseSequence<Item>(), List<Item>, MaybeImmutable {

	final override fun isImmutable(): Boolean {
		// True only when the list is flagged immutable and every item reports isImmutable.
		if (isListImmutable) {
			val list = this
			list.forEach {
				if (!it.isImmutable) {
					return false
				}
			}
			return true
		}
		return false
	}



	@Throws(IndexOutOfBoundsException::class)
	protected fun throwIndexOutOfBoundsIfIndexIsInvalid (index: Long) {
		if (index < 0 || index >= length) {
			throw IndexOutOfBoundsException
		}
	}

	@Throws(IndexOutOfBoundsException::class)
	override fun getOrThrowIndexOutOfBounds (index: Long) : Item {
		throwIndexOutOfBoundsIfIndexIsInvalid(index)
		return implementGet(index)
	}



	protected abstract val isListImmutable : Boolean

	protected abstract fun implementGet (@Valid @PositiveOrZero index: Long) : Item



	/**
	 * Sums item hash codes, so item order does not change the result.
	 */
	override fun hashCode() : Int {
		val length = this.length
		var hashCode = 0
		var index = 0L
		while (index < length) {
			hashCode += get(index).hashCode()
			index++
		}
		return hashCode
	}

	override fun equals(other: Any?) : Boolean {
		return when (other) {
			is List<*> -> this.areListsEqual(other)
			else       -> false
		}
	}

	override fun newIterator() : Iterator<Item> {

		// Length is read once, so iteration stops at the size seen at creation.
		val length = this.length

		return object : Iterator<Item> {

			var index = 0L

			@Throws(End::class)
			override fun getNextOrThrowEnd() : Item {
				if (index >= length) throw End
				return this@BaseList.get(index++)
			}

		}

	}

	override val count get() = length

}
