/*
 * Mutable text backed by a StringBuilder, written through TextOutput and read as Text; empty
 * clears it for reuse.
 */
package ic.text

import ic.ifaces.emptiable.Emptiable
import ic.text.fromstr.TextFromString
import ic.text.input.TextInput

class TextBuffer () : BaseText(), TextOutput, Emptiable {


	constructor (character: Char): this() { this.putCharacter(character) }


	private val stringBuilder = StringBuilder()


	override val length: Int get() = stringBuilder.length


	override fun toString (): String = stringBuilder.toString()


	override fun empty () { stringBuilder.clear() }


	/**
	 * Iterates over a snapshot string, so writes made during iteration are not seen.
	 */
	override fun newIterator (): TextInput = TextFromString(stringBuilder.toString()).newIterator()


	override fun putCharacter (character: Char) { stringBuilder.append(character) }


	override fun write (string: String) { stringBuilder.append(string) }


}
