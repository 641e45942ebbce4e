/*
 * Builds a new set from a sequence by converting each item in turn. An item whose conversion
 * throws Skip is left out, and addIfNotExists keeps a repeated result from being added twice.
 */
package ic.struct.sequence.ext.copy

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.throwables.End
import ic.ifaces.iterator.Iterator
import ic.struct.sequence.Sequence
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item: Any, NewItem: Any>
Sequence<Item>.copyConvertToFiniteSet (
	@Skippable
	convertItem: (Item) -> NewItem
): FiniteSet<NewItem> {

	val result = DefaultEditableSet<NewItem>()

	val iterator: Iterator<Item> = newIterator()

	try {
		while (true) {
			val item = iterator.getNextOrThrowEnd()
			try {
				val newItem = convertItem(item)
				result.addIfNotExists(newItem)
			} catch (skip: Skip) {}
		}
	} catch (e: Break) {
	} catch (e: End) {}

	return result

}
