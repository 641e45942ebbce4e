/*
 * Counts how many trailing items two lists share, comparing from each list's last index backward
 * until a mismatch, the shorter list runs out, or a get throws Break.
 */
package ic.struct.list.funs

import ic.base.escape.breakable.Break
import ic.struct.list.List

fun commonEndLength(a : List<*>, b : List<*>) : Int {

	val aLength = a.length

	val bLength = b.length

	val minLength = if (aLength < bLength) aLength else bLength

	var count = 0

	var i = 0L

	// E.g. [1,2,3] and [9,2,3]: i=0 and i=1 match, i=2 compares 1 with 9 and stops, giving 2.
	while (i < minLength) {

		try {

			if (

				a.get(aLength - 1 - i) ==
				b.get(bLength - 1 - i)

			) count++

			else break

		}

		catch (_: Break) { break }

		i++

	}

	return count

}
