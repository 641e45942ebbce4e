package ic.struct.list.ext

import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

/**
 * A new list with this list's items, then the other's.
 */
operator fun <Item> List<Item>.plus(other: List<Item>): List<Item> =
	DefaultEditableList<Item>().also { list ->
		for (index in 0L until length) list.add(get(index))
		for (index in 0L until other.length) list.add(other[index])
	}
