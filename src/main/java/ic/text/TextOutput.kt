/*
 * Character sink for Text, strings and lines; implementers supply only putCharacter, and the
 * default methods build on it.
 */
package ic.text

import ic.base.throwables.End
import ic.ifaces.mutable.Mutable
import ic.ifaces.writer.Writer

interface TextOutput: Writer<Text> {


	fun putCharacter (character: Char)


	/**
	 * Pulls characters until the iterator throws End, which ends the loop.
	 */
	override fun write (text: Text) {

		val input = text.newIterator()

		while (true) try { this.putCharacter(
			character = input.getNextCharacterOrThrowEnd()
		) } catch (end: End) { break }

	}


	fun write (string: String) {

		string.forEach(this::putCharacter)

	}


	/**
	 * When the output is Mutable, its mutex is held so the text and its newline are written
	 * together with no other writer's characters between them.
	 */
	fun writeLine (text: Text) {

		if (this is Mutable) {

			mutex.seize()
			try {
				this.write(text)
				this.putCharacter('\n')
			} finally {
				mutex.release()
			}

		} else {

			this.write(text)
			this.putCharacter('\n')

		}

	}


	fun writeLine (string: String) {

		if (this is Mutable) {

			mutex.seize()
			try {
				this.write(string)
				this.putCharacter('\n')
			} finally {
				mutex.release()
			}

		} else {

			this.write(string)
			this.putCharacter('\n')

		}

	}


	fun writeNewLine () = this.putCharacter('\n')


}
