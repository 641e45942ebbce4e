/*
 * Copies at most the first length items of a list into a new list.
 */
package ic.struct.list.ext.copy

import ic.base.escape.breakable.Break
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.list.ext.foreach.breakableForEachIndexed

fun <Item> List<Item>.copyLimit (

	length : Long

) : List<Item> = DefaultEditableList<Item>().apply {

	// Break is thrown once iIndex reaches length, so no item from that index on is added; e.g.
	// length 2 on [a,b,c] gives [a,b].
	this@copyLimit.breakableForEachIndexed { iIndex, item ->

		if (iIndex >= length) {
			throw Break
		}

		add(item)

	}

}


/**
 * Widens to Long and delegates.
 */
fun <Item> List<Item>.copyLimit (

	length : Int

) : List<Item> = copyLimit(length.toLong())
