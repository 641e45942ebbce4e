package ic.text.pattern

/**
 * A match of a pattern: where it starts and what it matched.
 */
data class SearchInTextResult(val index: Int, val value: String)
