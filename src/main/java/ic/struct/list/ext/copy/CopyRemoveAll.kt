/*
 * Returns a new list of the items for which condition is false; e.g. dropping evens from [1,2,3]
 * gives [1,3].
 */
package ic.struct.list.ext.copy

import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item : Any?> List<Item>.copyRemoveAll (

	condition : (item : Item) -> Boolean

) : List<Item> = DefaultEditableList<Item>().apply {

	this@copyRemoveAll.doForEach { this@apply.apply {

		if (!condition(it)) {
			add(it)
		}

	} }

}
