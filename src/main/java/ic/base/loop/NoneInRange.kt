/*
 * Returns true only when no index from until to meets the condition, and stops at the first match.
 */
package ic.base.loop

fun noneInRange (from: Long, to: Long, condition: (Long) -> Boolean): Boolean {
	var index = from
	while (index < to) {
		if (condition(index)) return false
		++index
	}
	return true
}
