/*
 * Sequence of a text's parts between separator characters; each iteration runs a new SplitInput
 * over a fresh text iterator.
 */
package ic.text

import ic.ifaces.iterator.Iterator
import ic.struct.sequence.BaseSequence
import ic.text.fromstr.TextFromString

open class SplitText (private val text: Text, private val separator: Char): BaseSequence<Text>() {

	override fun newIterator (): Iterator<Text> = object: SplitInput(text.newIterator(), separator) {

		override val toSkipEmpty: Boolean get() = this@SplitText.toSkipEmpty

	}


	/**
	 * Defaults to false; subclasses override it to make the iterator skip empty parts.
	 */
	protected open val toSkipEmpty: Boolean get() = false


	constructor (string: String, divider: Char): this(TextFromString(string), divider)


}
