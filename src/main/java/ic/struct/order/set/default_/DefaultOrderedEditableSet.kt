/*
 * Keeps the set's items in a list sorted by compareItems, and items that compare as 0 count as the
 * same item. Lookup, insertion and removal all call the binary search findIndexAndHasItem. Its
 * result is an odd number when the item is present and an even number when it is absent, and half
 * of it gives the list index.
 */
package ic.struct.order.set.default_

import ic.base.escape.breakable.Breakable
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.order.set.default_.impl.findIndexAndHasItem
import ic.struct.set.editable.BaseEditableSet

internal abstract class DefaultOrderedEditableSet <Item: Any>: BaseEditableSet<Item>() {

	abstract fun compareItems(a: Item, b: Item): Int

	internal val list: EditableList<Item> = DefaultEditableList()

	override fun contains(item: Item) = findIndexAndHasItem(item) % 2 != 0L

	override fun addOrThrowAlreadyExists(item: Item) {
		val foundIndex = findIndexAndHasItem(item)
		if (foundIndex % 2 != 0L) throw AlreadyExistsException
		// An even code halves to the index that keeps the list sorted, so code 4 inserts the item
		// at index 2.
		list.insert(foundIndex / 2, item)
	}

	override fun removeOrThrowNotExists(item: Item) {
		val foundIndex = findIndexAndHasItem(item)
		if (foundIndex % 2 == 0L) throw NotExistsException
		list.remove(foundIndex / 2)
	}

	@Breakable
	override fun doForEach(action: (Item) -> Unit) {
		for (index in 0L until list.length) action(list[index])
	}

	override fun empty() = list.empty()

}
