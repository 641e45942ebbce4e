/*
 * Converts each item in iteration order into a new DefaultEditableList returned as List; a
 * conversion that throws Skip drops just that item and the loop continues.
 */
package ic.base.kcollections.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

inline fun <Item, NewItem> Iterable<Item>.copyConvertToList (

	@Skippable crossinline convertItemOrSkip : Item .() -> NewItem

) : List<NewItem>

	{

		val list = DefaultEditableList<NewItem>()

		forEach { o ->
			try {
				val o2 = o.convertItemOrSkip()
				list.add(o2)
			} catch (skip: Skip) {}
		}

		return list as List<NewItem>
	}
