/*
 * A singleton text with no characters: every iterator it creates throws End on its first read.
 */
package ic.text.empty

import ic.base.annotations.AlwaysThrows
import ic.base.throwables.End
import ic.text.BaseText
import ic.text.input.TextInput

object EmptyText : BaseText() {

	override fun newIterator() = object : TextInput {
		@AlwaysThrows(End::class) override fun getNextCharacterOrThrowEnd(): Char = throw End
	}

	override fun toString() = ""
}
