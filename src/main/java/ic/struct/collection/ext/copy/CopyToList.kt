/*
 * Copies any collection into a new library List, giving List sources their own copy path.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.list.ext.copy.copy

fun <Item> Collection<Item>.copyToList(): List<Item> =

	if (this is List)
		/**
		 * The smart cast lets a List source use its own copy instead of item-by-item iteration.
		 */
		this.copy()
	else
		DefaultEditableList<Item>().apply {
			this@copyToList.doForEach { add(it) }
		}
