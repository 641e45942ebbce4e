/*
 * Builds a new editable set from the collection, where addIfNotExists lets a repeated source item
 * end up only once.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

fun <Item> Collection<Item>.copyToEditableSet(): EditableSet<Item> =

	DefaultEditableSet<Item>().apply {
		this@copyToEditableSet.doForEach { addIfNotExists(it) }
	}
