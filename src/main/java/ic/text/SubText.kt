/*
 * Presents a slice of another text without copying it: each new input skips the source to
 * startIndex and stops at endIndex.
 */
package ic.text

import ic.base.throwables.End
import ic.text.input.TextInput

/**
 * The characters of the source text from startIndex until endIndex.
 */
class SubText(private val text: Text, private val startIndex: Int, private val endIndex: Int) : BaseText() {

	override val length get() = endIndex - startIndex

	override fun newIterator() = object : TextInput {

		private val input = text.newIterator().apply { skip(startIndex) }

		private var index = startIndex

		@Throws(End::class)
		override fun getNextCharacterOrThrowEnd(): Char {
			// With start 2 and end 5, three characters come out, then End.
			if (index >= endIndex) throw End
			index++
			return input.getNextCharacterOrThrowEnd()
		}

	}

}
