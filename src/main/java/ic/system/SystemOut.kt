/*
 * Writes text to standard output one character at a time, printing each tab as four spaces.
 */
package ic.system

import ic.ifaces.mutable.Mutable
import ic.parallel.mutex.Mutex
import ic.text.TextOutput

object SystemOut : TextOutput, Mutable {

	override val mutex = Mutex()

	override fun putCharacter(character: Char) {
		if (character == '\t') print("    ") else print(character)
	}

}
