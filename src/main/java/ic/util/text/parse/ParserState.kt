package ic.util.text.parse

/**
 * One state of a parser that reads a character at a time.
 */
interface ParserState<Expression> {

	/**
	 * Throws Break when the expression is complete, or any throwable when the character is wrong.
	 */
	fun next (char: Char): ParserState<Expression>

	/**
	 * Called at the end of the input, or after next throws Break.
	 */
	fun finalize_ (): Expression?

}
