/*
 * Adds each item to a DefaultEditableSet with addIfNotExists and drops any item whose add throws
 * Skip.
 */
package ic.base.arrays.ext.copy

import ic.base.escape.skip.Skip
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item> Array<Item>.copyToFiniteSet(): FiniteSet<Item> {
	val result = DefaultEditableSet<Item>()
	for (item in this) {
		try {
			result.addIfNotExists(item)
		} catch (skip: Skip) {}
	}
	result as FiniteSet<Item>
	return result
}
