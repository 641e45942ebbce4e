package ic.struct.list.funs

import ic.struct.list.List

/**
 * Equal when both have the same length and equal items at every index.
 */
fun List<*>.areListsEqual(other: List<*>): Boolean {
	if (length != other.length) return false
	for (index in 0L until length) {
		if (this[index] != other[index]) return false
	}
	return true
}
