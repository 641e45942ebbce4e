package ic.text.pattern

/**
 * Classifies a candidate string into one of four statuses, which drive findOrNull's scan.
 */
interface TextPattern {

    sealed class MatchStatus {
        object DoesNotMatch: MatchStatus()
        object MatchesBeginning: MatchStatus()
        object MatchesFully: MatchStatus()
        object BeginningMatches: MatchStatus()
    }

    fun checkString(string: String): MatchStatus

}
