/*
 * Two indexed loops, one taking a lambda and one an Action2, each passing indices from 0 upward
 * with their items.
 */
package ic.struct.list.ext.foreach

import ic.ifaces.action.Action2
import ic.struct.list.List

inline fun <Item> List<out Item>.forEachIndexed (action: (Long, Item) -> Unit) {

	for (i in 0L until length) {

		val item = this[i]

		action(i, item)

	}

}


inline fun <Item> List<out Item>.forEachIndexed (action: Action2 <Long, Item>) {

	for (i in 0L until length) {

		val item = this[i]

		action.run(i, item)

	}

}
