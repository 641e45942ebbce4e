package ic.struct.list.ext.copy

import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> List<Item>.copyLimit (

	length : Long

) : List<Item> = DefaultEditableList<Item>().apply {

	this@copyLimit.doForEachIndexed { item, iIndex, iBreak ->

		if (iIndex >= length) {
			// iBreak must end iteration here, or the item at index length would still be added.
			iBreak()
		}

		add(item)

	}

}


fun <Item> List<Item>.copyLimit (

	length : Int

) : List<Item> = copyLimit(length.toLong())
