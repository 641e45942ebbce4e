/*
 * Builds a new list equal to the source with item inserted at index, copying source items in
 * order.
 */
package ic.struct.list.ext.copy

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.list.List
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item : Any?> List<Item>.copyInsert (

	index : Long,

	item : Item

) : List<Item> {

	if (length == 0L) {

		// Outside of production, inserting into an empty list is only allowed at index 0
		if (tier != Tier.Production && index != 0L) throw AssertionError(null)

		return List(item)

	}

	return DefaultEditableList<Item>().apply {

		for (iIndex in 0L until this@copyInsert.length) {

			val sourceItem = this@copyInsert.get(iIndex)

			// Adding item just before the source item at the same index shifts that item right;
			// e.g. [a,b,c] with index 1 gives [a,item,b,c].
			if (iIndex == index) {
				add(item)
			}

			add(sourceItem)

		}

		// Covers appending, which the loop cannot reach because its indices stop below length.
		if (index == this@copyInsert.length) {
			add(item)
		}

	}
}
