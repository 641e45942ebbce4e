/*
 * Derives string form, equality and hashing from the characters a Text iterates.
 */
package ic.text

import ic.base.escape.breakable.Break
import ic.base.throwables.End

abstract class BaseText: Text {

	/**
	 * Both End and Break end the collection loop.
	 */
	override fun toString (): String {

		val input = newIterator()
		val result = StringBuilder()

		try {
			while (true) result.append(input.getNextCharacterOrThrowEnd())
		}
		catch (break_: Break) {

			return result.toString()

		}
		catch (end: End) {

			return result.toString()

		}

	}


	/**
	 * Any Text with the same characters is equal, regardless of its class.
	 */
	override fun equals (other: Any?): Boolean = when (other) {
		is Text -> toString() == other.toString()
		else -> false
	}


	override fun hashCode (): Int = toString().hashCode()

}
