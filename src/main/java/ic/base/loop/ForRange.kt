/*
 * Runs an action for every index in the half-open range from until to, in rising order and with no
 * early exit; an empty or inverted range runs nothing.
 */
package ic.base.loop

fun nonBreakableForRange (from: Int, to: Int, action: (Int) -> Unit) {
	var index = from
	while (index < to) {
		action(index)
		++index
	}
}

fun nonBreakableForRange (from: Long, to: Long, action: (Long) -> Unit) {
	var index = from
	while (index < to) {
		action(index)
		++index
	}
}


/**
 * Mixed overload, so from 3L to 5 calls action(3) and then action(4).
 */
fun nonBreakableForRange (from: Long, to: Int, action: (Long) -> Unit) {
	var index = from
	while (index < to) {
		action(index)
		++index
	}
}
