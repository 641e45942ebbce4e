/*
 * Tests indices 0 until count, returning false at the first failing one, so later indices are not
 * checked; a count of zero or less yields true.
 */
package ic.base.loop

fun all (count: Int, condition: (Int) -> Boolean): Boolean {
	repeat(count) { index ->
		if (!condition(index)) return false
	}
	return true
}
