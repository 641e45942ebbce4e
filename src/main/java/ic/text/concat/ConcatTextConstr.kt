/*
 * Builds a ConcatText from the given parts and a separator that is empty by default.
 */
package ic.text.concat

import ic.struct.sequence.Sequence
import ic.text.Text


fun ConcatText (parts: Sequence<Text>, separator: String = "") : ConcatText = object : ConcatText() {

	override val separator get() = separator

	override val parts get() = parts

}
