/*
 * Narrows an interval of the sorted list by comparing the target with the interval's middle item
 * until the target is found or the interval is empty.
 */
package ic.struct.order.set.default_.impl

import ic.struct.order.set.default_.DefaultOrderedEditableSet

// Binary search; returns index * 2, plus 1 if the item is present at that index
internal fun <Item: Any>
DefaultOrderedEditableSet<Item>.findIndexAndHasItem(target: Item): Long {
	var intervalFirst = 0L
	var intervalLength = list.length
	var p: Long
	while (true) {
		if (intervalLength < 0) throw Error("intervalLength == $intervalLength")
		if (intervalLength == 0L) return intervalFirst * 2
		p = intervalFirst + intervalLength / 2
		val comparison = compareItems(target, list[p])
		when {
			comparison < 0 -> intervalLength = p - intervalFirst
			comparison > 0 -> {
				// The interval moves to start just past p, so a start of 0 and a length of 5 give
				// p 2 and a delta of 3, leaving a start of 3 and a length of 2.
				val deltaLength: Long = p+1 - intervalFirst
				intervalFirst += deltaLength
				intervalLength -= deltaLength
			}
			else -> return p * 2 + 1
		}
	}
}
