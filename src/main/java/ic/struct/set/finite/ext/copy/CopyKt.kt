/*
 * Builds an independent DefaultEditableSet holding each element visited by doForEach.
 */
package ic.struct.set.finite.ext.copy

import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item> FiniteSet<Item>.copy(): FiniteSet<Item> {
	
	val copy = DefaultEditableSet<Item>()
	
	doForEach { copy.add(it) }
	
	return copy
	
}
