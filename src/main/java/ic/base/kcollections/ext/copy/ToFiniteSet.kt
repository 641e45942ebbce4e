/*
 * Copies the items into a new DefaultEditableSet via addIfNotExists and casts the set to
 * FiniteSet.
 */
package ic.base.kcollections.ext.copy

import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item> Iterable<Item>.copyToFiniteSet () : FiniteSet<Item> {

	val set = DefaultEditableSet<Item>()

	forEach { o -> set.addIfNotExists(o) }

	return set as FiniteSet<Item>

}
