/*
 * Returns a new list keeping only the first occurrence of each item as judged by areEqual; e.g.
 * [a,b,a] gives [a,b].
 */
package ic.struct.list.ext.copy

import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item : Any?> List<Item>.copyRemoveDuplicates (

	areEqual : (Item, Item) -> Boolean = { a, b -> a == b }

) : List<Item> = DefaultEditableList<Item>().apply {

	this@copyRemoveDuplicates.doForEach { item ->

		var isAlreadyAdded = false

		// Here length and get refer to the list being built, so each item is checked against what
		// is kept so far.
		for (iIndex in 0L until length) {
			if (areEqual(get(iIndex), item)) {
				isAlreadyAdded = true
				break
			}
		}

		if (!isAlreadyAdded) {
			add(item)
		}

	}

}
