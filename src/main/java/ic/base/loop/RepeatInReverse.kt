/*
 * Passes indices from times - 1 down to 0, so times 3 gives 2, 1, 0; zero or negative times runs
 * nothing.
 */
package ic.base.loop

fun repeatInReverse (times: Int, action: (times: Int) -> Unit) {
	nonBreakableForRange(from = 0, to = times) { index: Int ->
		action(times - 1 - index)
	}
}
