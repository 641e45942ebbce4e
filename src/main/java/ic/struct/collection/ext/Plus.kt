/*
 * Concatenates two collections, or appends one item, into a new editable list, but hands back an
 * operand itself when the other has no items.
 */
package ic.struct.collection.ext

import ic.ifaces.hascount.HasCount
import ic.struct.collection.Collection
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

operator fun <Item> Collection<Item>.plus (other: Collection<Item>): Collection<Item> {
	// Emptiness comes from count when available, otherwise from walking every item; e.g. an empty
	// other returns the receiver, not a copy.
	if (other is HasCount) {
		if (other.count == 0L) return this
	} else {
		var count = 0L
		other.doForEach { count++ }
		if (count == 0L) return this
	}
	if (this is HasCount) {
		if (this.count == 0L) return other
	} else {
		var count = 0L
		doForEach { count++ }
		if (count == 0L) return other
	}
	val list: EditableList<Item> = DefaultEditableList()
	doForEach { list.add(it) }
	other.doForEach { list.add(it) }
	return list
}

/**
 * Unlike the collection overload, this always copies, even when the receiver is empty.
 */
operator fun <Item, ItemSubClass1 : Item, ItemSubClass2 : Item> Collection<ItemSubClass1>.plus (item: ItemSubClass2): Collection<Item> =
	DefaultEditableList<Item>().apply {
		this@plus.doForEach { add(it) }
		add(item)
	}
