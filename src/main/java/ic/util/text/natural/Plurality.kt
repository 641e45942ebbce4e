/*
 * Sorts a count into the One, Few or Many plural form by its last digits, using the absolute value
 * for negative counts.
 */
package ic.util.text.natural

import kotlin.math.abs

sealed class Plurality {

	object One : Plurality()

	object Few : Plurality()

	object Many : Plurality()

	companion object {

		fun of(count: Int): Plurality {
			val absCount = abs(count)

			return when {
				// The teens are checked first, so 11 and 112 are Many. By the later rules 21 is
				// One, 23 is Few, and 0 is Many.
				absCount % 100 in 11..14 -> Many
				absCount % 10 == 1 -> One
				absCount % 10 in 2..4 -> Few
				else -> Many
			}
		}

	}

}
