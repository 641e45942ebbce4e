/*
 * Feeds a text input one character at a time through a chain of parser states, and returns the
 * finalized expression at end of input or on Break. Any other throwable, including one from
 * finalize_, is handled the same way. The parser reads the rest of the failing line, optionally
 * prints a report with a caret under the failing column, and throws UnableToParseException.
 */
package ic.util.text.parse

import ic.base.escape.breakable.Break
import ic.base.throwables.End
import ic.base.throwables.UnableToParseException
import ic.text.TextBuffer
import ic.text.TextOutput
import ic.text.input.TextInput

@Throws(UnableToParseException::class)
fun <Expression> parseOrThrowUnableToParse(
	input: TextInput,
	initialState: ParserState<Expression>,
	errorOutput: TextOutput?
): Expression? {
	val lineBuffer = TextBuffer()
	// Whitespace of the same width as the current line, used to place the "^" marker
	val markerBuffer = TextBuffer()
	var lineNumber = 0
	// This is kept outside the loop so the error handler can see the character that was being
	// processed when the failure happened.
	var char = ' '
	var state = initialState
	try {
		try {
			while (true) {
				char = input.getNextCharacterOrThrowEnd()
				if (char != '\n') {
					lineBuffer.putCharacter(char)
				}
				// A newline reaches the state before the buffers are cleared, so a failure on '\n'
				// still reports the line it ended.
				state = state.next(char)
				// The marker mirrors the line's width, and tabs are copied as tabs so the caret
				// lines up under tabbed text.
				if (char == '\n') {
					lineBuffer.empty()
					lineNumber++
					markerBuffer.empty()
				} else markerBuffer.putCharacter(if (char == '\t') '\t' else ' ')
			}
		} catch (e: Break) {
			return state.finalize_()
		} catch (e: End) {
			return state.finalize_()
		}
	} catch (e: Throwable) {
		// Read the rest of the failing line for the error report
		if (char != '\n') {
			// If the failure happened on a newline, the line is already complete, so nothing more
			// is read.
			try {
				while (true) {
					val nextChar = input.getNextCharacterOrThrowEnd()
					if (nextChar == '\n') throw Break
					lineBuffer.putCharacter(nextChar)
				}
			} catch (lineEnd: Break) {
			} catch (inputEnd: End) {
			}
		}
		if (errorOutput != null) {
			// The line number is incremented here so the report is 1-based.
			errorOutput.writeLine(
				"\n\n${e.message?.plus("\n\n") ?: ""}line ${++lineNumber}:\n\n$lineBuffer\n$markerBuffer^\n\nstate: $state\nchar: '${if (char == '\n') "\\n" else char}'\n"
			)
		}
		throw UnableToParseException
	}
}
