/*
 * Checks a condition over the half-open range from until to, returning false at the first failure
 * and true when the range is empty or inverted.
 */
package ic.base.loop

fun allInRange (from: Long, to: Long, condition: (Long) -> Boolean): Boolean {
	var index = from
	while (index < to) {
		if (!condition(index)) return false
		++index
	}
	return true
}

/**
 * Same loop, with an Int upper bound compared against the Long index.
 */
fun allInRange (from: Long, to: Int, condition: (Long) -> Boolean): Boolean {
	var index = from
	while (index < to) {
		if (!condition(index)) return false
		++index
	}
	return true
}
