/*
 * Maps every item through convertItem into a new java.util.ArrayList in order; any exception, Skip
 * included, propagates.
 */
package ic.base.arrays.ext

import java.util.ArrayList

fun <OldItem, NewItem> Array<OldItem>.toKotlinList(convertItem: (OldItem) -> NewItem): kotlin.collections.MutableList<NewItem> {
	val list = ArrayList<NewItem>()
	for (item in this) list.add(convertItem(item))
	return list
}
