/*
 * Unquotes a double-quoted string through DoubleUnquoteText and returns the plain string.
 */
package ic.util.code.clike.quote

@Suppress("nothing_to_inline")
inline fun doubleUnquote (string: String): String = DoubleUnquoteText(string).toString()
