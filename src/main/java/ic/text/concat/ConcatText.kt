/*
 * Lazily joins a sequence of texts with the separator between consecutive parts. Each iterator
 * runs a state machine that opens the first part, then alternates between separator and part
 * phases, fetching parts only as characters are requested. An empty parts sequence yields an empty
 * text.
 */
package ic.text.concat

import ic.base.throwables.End
import ic.struct.sequence.Sequence
import ic.text.BaseText
import ic.text.Text
import ic.text.input.TextInput

abstract class ConcatText : BaseText() {

	private sealed class IteratorState {
		object Initial : IteratorState()
		class Part(val partIterator: TextInput) : IteratorState()
		class Divider(val nextPart: Text) : IteratorState() {
			var dividerIndex = 0
		}
	}

	protected abstract val separator: String
	protected abstract val parts: Sequence<Text>

	override fun newIterator() = object : TextInput {

		private val partsIterator = parts.newIterator()

		private var state: IteratorState = IteratorState.Initial

		@Throws(End::class)
		override fun getNextCharacterOrThrowEnd(): Char {
			when (val state = state) {
				is IteratorState.Initial -> {
					this.state = IteratorState.Part(
						partIterator = partsIterator.getNextOrThrowEnd().newIterator()
					)
					return getNextCharacterOrThrowEnd()
				}
				is IteratorState.Part -> {
					try {
						return state.partIterator.getNextCharacterOrThrowEnd()
					} catch (_: End) {
						// The next part is fetched before any separator character is emitted, so
						// when no part remains the End escapes and no trailing separator appears;
						// parts "a" and "b" with separator ", " read as "a, b".
						this.state = IteratorState.Divider(
							nextPart = partsIterator.getNextOrThrowEnd()
						)
						return getNextCharacterOrThrowEnd()
					}
				}
				is IteratorState.Divider -> {
					if (state.dividerIndex < this@ConcatText.separator.length) {
						return this@ConcatText.separator[state.dividerIndex++]
					} else {
						this.state = IteratorState.Part(
							partIterator = state.nextPart.newIterator()
						)
						return getNextCharacterOrThrowEnd()
					}
				}
			}
		}
	}
}
