/*
 * Visits items from last to first: for length 3 the indices are 2, 1, 0.
 */
package ic.struct.list.ext.foreach

import ic.struct.list.List

inline fun <Item> List<out Item>.forEachInReverse (action: (Item) -> Unit) {

	val length = this.length

	for (i in 0L until length) {

		action(this[length - 1 - i])

	}

}
