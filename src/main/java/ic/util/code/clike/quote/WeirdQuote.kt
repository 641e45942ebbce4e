package ic.util.code.clike.quote

import ic.text.fromstr.TextFromString

/**
 * Wraps the string in backticks, escaping backslashes, backticks and control characters.
 */
@Suppress("nothing_to_inline")
inline fun weirdQuote (string: String): String = WeirdQuoteText(TextFromString(string)).toString()
