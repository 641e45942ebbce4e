/*
 * Offers double-quoting for both plain strings and Text by delegating to DoubleQuoteText; the
 * String form converts the result back to a string.
 */
package ic.util.code.clike.quote

import ic.text.Text
import ic.text.fromstr.TextFromString

@Suppress("nothing_to_inline")
inline fun doubleQuote (string: String): String = DoubleQuoteText(TextFromString(string)).toString()

@Suppress("nothing_to_inline")
inline fun doubleQuote (text: Text): Text = DoubleQuoteText(text)
