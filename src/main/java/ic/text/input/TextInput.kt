/*
 * Defines a pull reader of characters whose one abstract method throws End when the input is
 * exhausted. The other helpers build on that method, either letting End escape or catching it as
 * the stop condition. The readTill family copies characters into a buffer while tracking a pending
 * partial delimiter match, so delimiters whose prefixes overlap are still found.
 */
package ic.text.input

import ic.base.throwables.End
import ic.base.throwables.NotExistsException
import ic.text.Text
import ic.text.TextBuffer

/**
 * True when the part of matched from position shift onward equals the same number of leading
 * characters of string, meaning that tail may still grow into a full match.
 */
private fun matchesAfterShift(string: String, matched: CharSequence, shift: Int, ignoreCase: Boolean): Boolean {
	for (i in shift until matched.length) {
		val matches = if (ignoreCase) {
			matched[i].lowercaseChar() == string[i - shift].lowercaseChar()
		} else {
			matched[i] == string[i - shift]
		}
		if (!matches) return false
	}
	return true
}

interface TextInput {

	@Throws(End::class)
	fun getNextCharacterOrThrowEnd(): Char

	fun getNextCharacterOrNull(): Char? {
		return try {
			getNextCharacterOrThrowEnd()
		}
		catch (ignore: End) {
			null
		}
	}

	/**
	 * Throws End when the input runs short, dropping the characters already read; read(amount)
	 * returns the shorter text instead.
	 */
	@Throws(End::class)
	fun safeRead(amount: Int): Text {
		val buffer = TextBuffer()
		for (i in 0 until amount) {
			buffer.putCharacter(getNextCharacterOrThrowEnd())
		}
		return buffer
	}

	fun read(): Text = TextBuffer().apply {
		try {
			while (true) {
				putCharacter(getNextCharacterOrThrowEnd())
			}
		}
		catch (ignore: End) {}
	}

	fun readToString(): String {
		val buffer = TextBuffer()
		try {
			while (true) {
				buffer.putCharacter(getNextCharacterOrThrowEnd())
			}
		}
		catch (ignore: End) {}
		return buffer.toString()
	}

	fun read(amount: Int): Text = TextBuffer().apply {
		var unreadCount = amount
		while (unreadCount-- > 0) {
			try {
				putCharacter(getNextCharacterOrThrowEnd())
			}
			catch (ignore: End) {
				break
			}
		}
	}

	fun skip(amount: Int) {
		var unreadCount = amount
		while (unreadCount-- > 0) {
			try {
				getNextCharacterOrThrowEnd()
			}
			catch (ignore: End) {
				break
			}
		}
	}

	// Reads until the given string is met; the string itself is consumed but not included
	private fun implementReadTill(
		string: String,
		ignoreCase: Boolean,
		onNotFound: () -> Unit
	) : Text {
		val buffer = TextBuffer()
		run {
			var index = 0
			// matched always holds exactly index characters: the candidate prefix of string read
			// so far, kept in their original case.
			val matched = StringBuilder()
			while (true) {
				try {
					while (true) {
						val character = getNextCharacterOrThrowEnd()
						val matches = if (ignoreCase) {
							character.lowercaseChar() == string[index].lowercaseChar()
						} else {
							character == string[index]
						}
						if (matches) {
							matched.append(character)
							index++
							if (index == string.length) {
								return@run
							}
						}
						else {
							// A broken partial match and the mismatching character go back into the
							// output, except the longest tail of them that still begins the string.
							matched.append(character)
							var shift = 1
							// Finds the smallest shift whose tail still begins string. Seeking
							// "aab" in "aaab", the third a breaks the match; shift 1 keeps "aa"
							// pending and outputs one a, and then b completes the match.
							while (shift <= index && !matchesAfterShift(string, matched, shift, ignoreCase)) shift++
							for (i in 0 until shift) {
								buffer.putCharacter(matched[i])
							}
							matched.delete(0, shift)
							index = matched.length
							break
						}
					}
				}
				catch (ignore: End) {
					// At end of input the pending partial match is plain text, so it is written to
					// the buffer before onNotFound runs. readTill then returns all remaining
					// input, while the safe variants throw instead.
					for (i in 0 until index) {
						buffer.putCharacter(matched[i])
					}
					onNotFound()
					break
				}
			}
		}
		return buffer
	}

	fun readTill(string: String) = implementReadTill(string, false) {}

	fun readTill(c: Char) = readTill(c.toString())

	fun readLineAsText() = readTill('\n')

	@Throws(NotExistsException::class)
	fun safeReadTill(string: String) =
		implementReadTill(string, false) { throw NotExistsException }

	@Throws(NotExistsException::class)
	fun safeReadTillIgnoreCase(string: String) =
		implementReadTill(string, true) { throw NotExistsException }

	@Throws(NotExistsException::class)
	fun safeReadTill(c: Char) = safeReadTill(c.toString())

	@Throws(NotExistsException::class)
	fun safeReadLine() = safeReadTill('\n')

	object Empty : TextInput {
		override fun getNextCharacterOrThrowEnd(): Nothing = throw End
	}
}
