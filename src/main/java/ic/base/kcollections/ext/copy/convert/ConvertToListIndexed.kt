/*
 * Converts items together with their source position into a new DefaultEditableList; a conversion
 * that throws Skip drops the item.
 */
package ic.base.kcollections.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> Iterable<Item>.copyConvertToListIndexed (

	@Skippable crossinline convertItemOrSkip : (Int, Item) -> NewItem

) : List<NewItem>

	{

		val list = DefaultEditableList<NewItem>()
		var i = 0

		forEach { o ->
			try {
				// For example, if the item at index 1 of [a, b, c] is skipped, the indices passed
				// are 0, 1 and 2, but the result has only two entries.
				val o2 = convertItemOrSkip(i, o)
				list.add(o2)
			} catch (skip: Skip) {}
			// The index advances for skipped items too
			i++
		}

		return list as List<NewItem>
	}
