/*
 * Counts how many indices 0 until count meet the condition, checking each index once; a count of
 * zero or less gives 0.
 */
package ic.base.loop

fun count (count: Int, condition: (Int) -> Boolean): Int {
	var result = 0
	repeat(count) { index ->
		if (condition(index)) ++result
	}
	return result
}
