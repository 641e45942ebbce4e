/*
 * Parses Time values with the platform locale engine, using the british locale by default. Each
 * public function applies a different failure policy on top of parseOrThrowUnableToParse: throw,
 * return null, or throw Skip.
 */
package ic.util.time.ext

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.base.platform.AndroidBasePlatform
import ic.base.throwables.UnableToParseException
import ic.util.locale.Locale
import ic.util.time.Time

fun Time.Companion.parseOrThrowUnableToParse(
    string: String,
    pattern: String,
    locale: Locale = Locale.british
): Time {
    // Every other variant calls this function, so changing parsing here changes all of them.
    return AndroidBasePlatform.getLocaleEngine().parseTimeOrThrowUnableToParse(string, pattern, locale)
}

fun Time.Companion.parse(
    string: String,
    pattern: String,
    locale: Locale = Locale.british
): Time {
    return try {
        parseOrThrowUnableToParse(string, pattern, locale)
    } catch (e: UnableToParseException) {
        // The message carries only the input string, and the caught exception is not attached as
        // the cause.
        throw RuntimeException("string: $string")
    }

}

fun Time.Companion.parseOrNull(
    string: String?,
    pattern: String,
    locale: Locale = Locale.british
): Time? {
    // A null string returns null before any parsing, just as a failed parse does below.
    string ?: return null
    return try {
        parseOrThrowUnableToParse(string, pattern, locale)
    } catch (e: UnableToParseException) {
        null
    }
}

@Skippable
fun Time.Companion.parseOrSkip(
    string: String?,
    pattern: String,
    locale: Locale = Locale.british
): Time {
    // Both a null string and a failed parse end in Skip, so this function never returns null.
    string ?: throw Skip
    return try {
        parseOrThrowUnableToParse(string, pattern, locale)
    } catch (e: UnableToParseException) {
        throw Skip
    }
}

fun Time.Companion.parseNullable(
    string: String?,
    pattern: String,
    locale: Locale = Locale.british
): Time? {
    // Blank strings also become null here. A non-blank string that fails to parse throws instead
    // of returning null.
    return if (string == null || string.isBlank()) null
    else try {
        parseOrThrowUnableToParse(string, pattern, locale)
    } catch (e: UnableToParseException) {
        throw RuntimeException("string: $string")
    }
}
