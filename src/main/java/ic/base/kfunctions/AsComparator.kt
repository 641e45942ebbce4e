/*
 * Wraps a less-than test as a Comparator: true gives -1, otherwise 1, never 0.
 */
package ic.base.kfunctions

import java.util.Comparator

val <Item> ((Item, Item) -> Boolean).asComparator : Comparator<Item> get () {

	val function = this

	return object : Comparator<Item> {

		override fun compare (a: Item, b: Item) : Int {

			return if (function(a, b)) -1 else 1
		}
	}
}
