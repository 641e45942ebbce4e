/*
 * Maps each item into a new Kotlin list in iteration order; a conversion that throws Skip leaves
 * just that item out.
 */
package ic.base.kcollections.ext

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable

inline fun <OldItem, NewItem> Iterable<OldItem>.copyConvert (

	@Skippable crossinline convertItemOrSkip : OldItem .() -> NewItem

) : List<NewItem>

	{

		val list = mutableListOf<NewItem>()

		forEach { o ->
			try {
				val o2 = o.convertItemOrSkip()
				list.add(o2)
			} catch (skip: Skip) {}
		}

		return list
	}
