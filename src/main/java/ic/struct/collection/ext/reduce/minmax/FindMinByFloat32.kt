/*
 * Finds the item with the smallest Float key from itemToFloat32 in one breakableForEach pass,
 * keeping the best item and key in locals captured by the Action1. findMinOrThrowEmpty throws
 * EmptyException when there are no items. findMinByFloat32 runs the same loop and rethrows that
 * case as a RuntimeException.
 */
package ic.struct.collection.ext.reduce.minmax

import ic.parallel.funs.DoNothing
import ic.base.throwables.EmptyException
import ic.ifaces.action.action1.Action1
import ic.struct.collection.Collection

@Throws(EmptyException::class)
fun <Item> Collection<Item>.findMinOrThrowEmpty (itemToFloat32: (item: Item) -> Float): Item {
	// The first item's key overwrites this, so the starting infinity never decides the result.
	var minFloat32 = Float.POSITIVE_INFINITY
	var minItem: Item? = null

	var atLeastOneItem = false
	breakableForEach (
		action = object : Action1<Item> {
			override fun run (arg: Item) {
				val float32 = itemToFloat32(arg)
				if (atLeastOneItem) {
					// Any comparison with NaN is false. A NaN first key is never replaced, and
					// later NaN keys are skipped.
					if (float32 < minFloat32) {
						minItem = arg
						minFloat32 = float32
					}
				} else {
					atLeastOneItem = true
					minItem = arg
					minFloat32 = float32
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


fun <Item> Collection<Item>.findMinByFloat32 (itemToFloat32: (item: Item) -> Float): Item {
	try {
		var minFloat32 = Float.POSITIVE_INFINITY
		var minItem: Item? = null

		var atLeastOneItem = false
		breakableForEach (
			action = object : Action1<Item> {
				override fun run (arg: Item) {
					val float32 = itemToFloat32(arg)
					if (atLeastOneItem) {
						if (float32 < minFloat32) {
							minItem = arg
							minFloat32 = float32
						}
					} else {
						atLeastOneItem = true
						minItem = arg
						minFloat32 = float32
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
