/*
 * Finds the smallest item with a compare lambda, where a negative result means the first argument
 * ranks lower. It scans through breakableForEach and keeps the current best in a captured local.
 * findMinOrThrowEmpty signals an empty collection with EmptyException, and findMin rethrows it as
 * a RuntimeException.
 */
package ic.struct.collection.ext.reduce.minmax

import ic.parallel.funs.DoNothing
import ic.base.throwables.EmptyException
import ic.ifaces.action.action1.Action1
import ic.struct.collection.Collection

@Throws(EmptyException::class)
fun <Item> Collection<Item>.findMinOrThrowEmpty (compare: (Item, Item) -> Int): Item {
	var minItem: Item? = null

	var atLeastOneItem = false
	breakableForEach (
		action = object : Action1<Item> {
			override fun run (arg: Item) {
				if (atLeastOneItem) {
					@Suppress("UNCHECKED_CAST")
					if (compare(arg, minItem as Item) < 0) {
						minItem = arg
					}
				} else {
					atLeastOneItem = true
					minItem = arg
				}
			}
		},
		onBreak = DoNothing
	)
	// The flag, not a null check, marks emptiness, because a null item can itself be the minimum.
	if (atLeastOneItem) {
		@Suppress("UNCHECKED_CAST")
		return minItem as Item
	} else {
		throw EmptyException
	}
}


fun <Item> Collection<Item>.findMin (compare: (Item, Item) -> Int): Item {
	try {
		var minItem: Item? = null

		var atLeastOneItem = false
		breakableForEach (
			action = object : Action1<Item> {
				override fun run (arg: Item) {
					if (atLeastOneItem) {
						@Suppress("UNCHECKED_CAST")
						if (compare(arg, minItem as Item) < 0) {
							minItem = arg
						}
					} else {
						atLeastOneItem = true
						minItem = arg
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
