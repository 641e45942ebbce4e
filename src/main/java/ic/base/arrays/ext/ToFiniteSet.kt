/*
 * Builds a FiniteSet from an array's items, optionally converting each first, by adding them in
 * order to a DefaultEditableSet with addIfNotExists. A Skip thrown while converting or adding
 * drops only that item, and the loop goes on with the next one.
 */
package ic.base.arrays.ext

import ic.base.escape.skip.Skip
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun LongArray.toFiniteSet(): FiniteSet<Long> {
	val result = DefaultEditableSet<Long>()
	for (item in this) {
		try {
			result.addIfNotExists(item)
		} catch (skip: Skip) {}
	}
	// The cast only changes the static type; the object returned is still the same editable set.
	result as FiniteSet<Long>
	return result
}

fun <NewItem> LongArray.toFiniteSet(convertItem: (Long) -> NewItem): FiniteSet<NewItem> {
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

fun <Item> Array<Item>.toFiniteSet(): FiniteSet<Item> {
	val result = DefaultEditableSet<Item>()
	for (item in this) {
		try {
			result.addIfNotExists(item)
		} catch (skip: Skip) {}
	}
	result as FiniteSet<Item>
	return result
}

fun <OldItem, NewItem> Array<OldItem>.toFiniteSet(convertItem: (OldItem) -> NewItem): FiniteSet<NewItem> {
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
