/*
 * Converts any value to Text, reusing Text values and wrapping others' string form.
 */
package ic.text

import ic.text.fromstr.TextFromString

fun Any?.toText (): Text {

	return when (this) {
		is Text -> this
		is String -> TextFromString(this)
		else -> TextFromString(this.toString())
	}

}
