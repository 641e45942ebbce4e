/*
 * Adapts a string to the text interface. Each iterator keeps its own index, while length and
 * string conversion read the string directly.
 */
package ic.text.fromstr

import ic.base.throwables.End
import ic.text.BaseText
import ic.text.input.TextInput

abstract class TextFromString : BaseText() {

	protected abstract val string: String

	override fun newIterator() = object : TextInput {

		private var index = 0

		@Throws(End::class)
		override fun getNextCharacterOrThrowEnd(): Char {
			return if (index >= string.length) throw End
			else string[index++]
		}
	}

	override val length get() = string.length

	override fun toString() = string
}
