/*
 * Looks for an index in the half-open range from until to that meets the condition, returning true
 * at the first match and false when none match or the range is empty.
 */
package ic.base.loop

fun atLeastOneInRange (from: Int, to: Int, condition: (Int) -> Boolean): Boolean {
	var index = from
	while (index < to) {
		if (condition(index)) return true
		++index
	}
	return false
}


fun atLeastOneInRange (from: Long, to: Long, condition: (Long) -> Boolean): Boolean {
	var index = from
	while (index < to) {
		if (condition(index)) return true
		++index
	}
	return false
}
