/*
 * Builds a FiniteSet through DefaultEditableSet, optionally mapping items; the mapping variant
 * drops any item whose convertItem throws Skip.
 */
package ic.base.kcollections

import ic.base.escape.skip.Skippable
import ic.base.escape.skip.skippable
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item, NewItem> Iterable<Item>.toFiniteSet(
	@Skippable convertItem: (Item) -> NewItem
): FiniteSet<NewItem> {
	val ansSet : EditableSet<NewItem> = DefaultEditableSet()
	// skippable wraps each item separately, so one Skip drops only that item and iteration
	// continues.
	forEach { inputItem -> skippable { ansSet.add(convertItem(inputItem)) } }
	return ansSet as FiniteSet<NewItem>
}

fun <Item> Iterable<Item>.toFiniteSet(): FiniteSet<Item> {
	val ansSet : EditableSet<Item> = DefaultEditableSet()
	forEach { item -> skippable { ansSet.add(item) } }
	return ansSet as FiniteSet<Item>
}
