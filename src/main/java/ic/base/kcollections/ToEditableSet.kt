/*
 * Copies every item into a new DefaultEditableSet, returned as an EditableSet the caller may
 * change.
 */
package ic.base.kcollections

import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet

fun <Item> Iterable<Item>.toEditableSet(): EditableSet<Item> {
	val ansSet : EditableSet<Item> = DefaultEditableSet()
	forEach(ansSet::add)
	return ansSet
}
