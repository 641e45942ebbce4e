/*
 * Converts each item and gathers the results in a new DefaultEditableSet returned as FiniteSet; an
 * item whose conversion throws Skip is left out.
 */
package ic.base.kcollections.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.FiniteSet

fun <Item, NewItem> Iterable<Item>.copyConvertToFiniteSet (

	@Skippable convertItemOrSkip : Item .() -> NewItem

) : FiniteSet<NewItem>

	{

		val set = DefaultEditableSet<NewItem>()

		forEach { o ->
			try {
				val o2 = o.convertItemOrSkip()
				set.addIfNotExists(o2)
			} catch (skip: Skip) {}
		}

		return set as FiniteSet<NewItem>
	}
