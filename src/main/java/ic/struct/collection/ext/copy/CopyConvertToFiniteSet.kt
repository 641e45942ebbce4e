/*
 * Converts each item into a new editable set, returned as a FiniteSet; a Skip from the converter
 * drops that item.
 */
package ic.struct.collection.ext.copy

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.collection.Collection
import ic.struct.set.editable.EditableSet
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item, NewItem> Collection<Item>.copyConvertToFiniteSet (
	@Skippable convertItem: (Item) -> NewItem
): FiniteSet<NewItem> =
	(DefaultEditableSet<NewItem>() as EditableSet<NewItem>).also { set ->
		this.doForEach {
			try {
				// Items that convert to the same value yield a single set element, since existing
				// values are not added again.
				set.addIfNotExists(convertItem(it))
			} catch (skip: Skip) {}
		}
	}
