/*
 * Searches text for a pattern, starting at an offset. It grows a buffer one character at a time
 * and asks the pattern to classify it, keeping the latest full match. It stops when the pattern
 * reports BeginningMatches while a match is held, or when the input runs out.
 */
package ic.text.pattern

import ic.text.Text
import ic.text.TextBuffer
import ic.text.pattern.TextPattern.MatchStatus.BeginningMatches
import ic.text.pattern.TextPattern.MatchStatus.DoesNotMatch
import ic.text.pattern.TextPattern.MatchStatus.MatchesBeginning
import ic.text.pattern.TextPattern.MatchStatus.MatchesFully

fun Text.findOrNull(
    pattern: TextPattern,
    startWithIndex: Int = 0
): SearchInTextResult? {
    val input = newIterator().apply { skip(startWithIndex) }
    var result: SearchInTextResult? = null
    val buffer = TextBuffer()
    var index = 0
    while (true) {
        buffer.putCharacter(input.getNextCharacterOrNull() ?: break)
        val string: String = buffer.toString()
        when (pattern.checkString(string)) {
            // BeginningMatches ends the search only if a full match is already held; otherwise
            // reading continues.
            BeginningMatches -> if (result != null) {
                return result
            }
            DoesNotMatch -> {
                // A rejected buffer is cleared, so the next character starts a fresh candidate and
                // drops any held match.
                buffer.empty()
                result = null
            }
            MatchesBeginning -> result = null
            MatchesFully -> {
                result = SearchInTextResult(
                    index = index,
                    value = string
                )
            }
        }
        index++
    }
    return result
}
