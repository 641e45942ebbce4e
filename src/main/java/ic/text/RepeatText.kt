/*
 * Text that yields its pattern a given number of times in a row.
 */
package ic.text

import ic.base.throwables.End
import ic.text.fromstr.TextFromString
import ic.text.input.TextInput

class RepeatText (private val pattern: Text, private val times: Int): BaseText() {

	override fun newIterator (): TextInput = object: TextInput {

		var counter = 0

		var patternIterator = pattern.newIterator()

		// counter counts finished passes; with pattern "ab" and times 2 the output is "abab", and
		// with times zero or less, or an empty pattern, End comes at once.
		override fun getNextCharacterOrThrowEnd (): Char {

			// Restarts the pattern each time it runs out, until it has been output `times` times
			while (counter < times) {

				try {

					return patternIterator.getNextCharacterOrThrowEnd()

				}
				catch (end: End) {

					patternIterator = pattern.newIterator()
					counter++

				}

			}

			throw End

		}

	}


	constructor (pattern: String, times: Int): this(TextFromString(pattern), times)


	constructor (pattern: Char, times: Int): this(pattern.toString(), times)

}
