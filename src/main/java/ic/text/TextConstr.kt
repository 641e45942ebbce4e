/*
 * Creates a Text backed by the given string through TextFromString.
 */
package ic.text

import ic.text.fromstr.TextFromString

fun Text(string: String): Text = TextFromString(string)
