/*
 * Finds the item whose key from itemToComparable is smallest, visiting the items through
 * breakableForEach with an Action1 that keeps the current best item and key in captured locals.
 * findMinOrThrowEmpty throws EmptyException for an empty collection. findMin repeats the same loop
 * and turns that case into a RuntimeException.
 */
package ic.struct.collection.ext.reduce.minmax

import ic.parallel.funs.DoNothing
import ic.base.throwables.EmptyException
import ic.ifaces.action.action1.Action1
import ic.struct.collection.Collection

@Throws(EmptyException::class)
fun <Item, C : Comparable<C>> Collection<Item>.findMinOrThrowEmpty (
	itemToComparable: (item: Item) -> C
): Item {
	var minItem: Item? = null
	// Read only after atLeastOneItem is set, so this lateinit local is always assigned before any
	// comparison.
	lateinit var minComparable: C

	var atLeastOneItem = false
	breakableForEach (
		action = object : Action1<Item> {
			override fun run (arg: Item) {
				val comparable = itemToComparable(arg)
				if (atLeastOneItem) {
					// Strict less-than keeps the earliest of equal keys: keys 3, 1, 1 return the
					// second item.
					if (comparable < minComparable) {
						minItem = arg
						minComparable = comparable
					}
				} else {
					atLeastOneItem = true
					minItem = arg
					minComparable = comparable
				}
			}
		},
		onBreak = DoNothing
	)
	if (atLeastOneItem) {
		@Suppress("UNCHECKED_CAST")
		return minItem as Item
	} else {
		throw EmptyException
	}
}

fun <Item, C : Comparable<C>> Collection<Item>.findMin (
	itemToComparable: (item: Item) -> C
): Item {
	try {
		var minItem: Item? = null
		lateinit var minComparable: C

		var atLeastOneItem = false
		breakableForEach (
			action = object : Action1<Item> {
				override fun run (arg: Item) {
					val comparable = itemToComparable(arg)
					if (atLeastOneItem) {
						if (comparable < minComparable) {
							minItem = arg
							minComparable = comparable
						}
					} else {
						atLeastOneItem = true
						minItem = arg
						minComparable = comparable
					}
				}
			},
			onBreak = DoNothing
		)
		if (atLeastOneItem) {
			@Suppress("UNCHECKED_CAST")
			return minItem as Item
		} else {
			throw EmptyException
		}
	} catch (e: EmptyException) {
		throw RuntimeException()
	}
}
