/*
 * Converts each item and adds the result to a DefaultEditableSet with addIfNotExists; a Skip from
 * converting or adding drops only that item.
 */
package ic.base.arrays.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <OldItem, NewItem> Array<OldItem>.copyConvertToFiniteSet(@Skippable convertItem: (OldItem) -> NewItem): FiniteSet<NewItem> {
	val result = DefaultEditableSet<NewItem>()
	for (item in this) {
		// Items whose conversion throws Skip are left out
		try {
			result.addIfNotExists(convertItem(item))
		} catch (skip: Skip) {}
	}
	result as FiniteSet<NewItem>
	return result
}
