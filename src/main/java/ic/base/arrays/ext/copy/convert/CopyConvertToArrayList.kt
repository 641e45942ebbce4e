/*
 * Maps items in order into a new java.util.ArrayList; only a Skip is caught, so other exceptions
 * from convertItem propagate.
 */
package ic.base.arrays.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable

import java.util.ArrayList

fun <OldItem, NewItem> Array<OldItem>.copyConvertToArrayList(@Skippable convertItem: (OldItem) -> NewItem): java.util.ArrayList<NewItem> {
	val result = java.util.ArrayList<NewItem>()
	for (oldItem in this) {
		// Items whose conversion throws Skip are left out
		try {
			result.add(convertItem(oldItem))
		} catch (skip: Skip) {}
	}
	return result
}
