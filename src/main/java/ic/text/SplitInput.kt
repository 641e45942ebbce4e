package ic.text

import ic.base.throwables.End
import ic.ifaces.iterator.Iterator
import ic.text.input.TextInput

/**
 * Gives the parts of the input between separators, in order. A text without separators is one
 * part, and n separators give n + 1 parts, empty ones included unless toSkipEmpty.
 */
abstract class SplitInput(private val input: TextInput, private val separator: Char) : Iterator<Text> {

	protected abstract val toSkipEmpty: Boolean

	private var isEnded = false

	@Throws(End::class)
	override fun getNextOrThrowEnd(): Text {
		while (true) {
			if (isEnded) throw End
			val part = TextBuffer()
			while (true) {
				val character = try { input.getNextCharacterOrThrowEnd() } catch (end: End) { isEnded = true; break }
				if (character == separator) break
				part.putCharacter(character)
			}
			if (toSkipEmpty && part.length == 0) continue
			return part
		}
	}

}
