package ic.text

import ic.text.input.TextInput

/**
 * Characters that can be read again and again, each time through a new input.
 */
interface Text {

	/**
	 * Counts by reading the whole text; texts that know their length override it.
	 */
	val length: Int get() = toString().length

	fun isEmpty() = length == 0

	fun newIterator(): TextInput

	fun startsWith(prefix: String) = toString().startsWith(prefix)

	operator fun contains(character: Char) = toString().contains(character)

	companion object

}
