/*
 * Adds every item of every set into one new set, keeping duplicates once. An empty list yields an
 * empty set.
 */
package ic.struct.list.ext.copy

import ic.base.escape.breakable.Break
import ic.struct.list.List
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item: Any> List<FiniteSet<Item>>.copyUnion () : FiniteSet<Item> {

	val result = DefaultEditableSet<Item>()

	breakableForEach(
		action = fun (set: FiniteSet<Item>) {
			set.doForEach(
				action = { result.addIfNotExists(it) }
			)
		}
	)

	return result
}
