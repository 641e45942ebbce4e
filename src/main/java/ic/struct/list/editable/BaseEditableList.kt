/*
 * Builds editable-list operations on two abstract hooks, so subclasses only store and drop items;
 * add, empty and shuffle are made from insert, remove, get and setOrThrow.
 */
package ic.struct.list.editable

import ic.base.annotations.Valid
import ic.base.throwables.IndexOutOfBoundsException
import ic.ifaces.immut.FrozenException
import ic.struct.array.BaseArray
import kotlin.random.Random

/**
 * Checks frozen state and bounds, then hands the edit to the implement functions.
 */
abstract class BaseEditableList<Item> : BaseArray<Item>(), EditableList<Item> {

	protected abstract fun implementInsert(@Valid index: Long, item: Item)

	protected abstract fun implementRemove(@Valid index: Long)

	override fun insert(index: Long, item: Item) {
		if (isFrozen) throw FrozenException()
		// Insert accepts index == length, which appends; length 3 allows indexes 0 to 3.
		if (index < 0 || index > length) throw IndexOutOfBoundsException.Runtime(length, index)
		implementInsert(index, item)
	}

	override fun add(item: Item) = insert(length, item)

	override fun remove(index: Long) {
		if (isFrozen) throw FrozenException()
		// Remove needs an existing item, so length 3 allows only indexes 0 to 2.
		if (index < 0 || index >= length) throw IndexOutOfBoundsException.Runtime(length, index)
		implementRemove(index)
	}

	override fun empty() {
		while (length > 0) remove(length - 1)
	}

	override fun shuffle() {
		var index = length - 1
		while (index > 0) {
			// Fisher–Yates step: other is drawn from 0 to index, so an item may stay where it is.
			val other = Random.nextLong(index + 1)
			val item = get(index)
			setOrThrow(index, get(other))
			setOrThrow(other, item)
			index--
		}
	}

}
