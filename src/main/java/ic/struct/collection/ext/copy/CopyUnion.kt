/*
 * Merges finite sets into one new set and keeps shared items once, so an empty input yields an
 * empty set.
 */
package ic.struct.collection.ext.copy

import ic.struct.collection.Collection
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item> Collection<FiniteSet<Item>>.copyUnion(): FiniteSet<Item> =

	DefaultEditableSet<Item>().apply {

		this@copyUnion.doForEach { set ->
			set.doForEach { addIfNotExists(it) }
		}
	}
