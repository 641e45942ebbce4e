/*
 * Parses date strings into java.util.Date with SimpleDateFormat, in three layers. The base
 * function turns a ParseException into UnableToParseException. parseDate rethrows that as
 * UnableToParseException.Runtime. parseNullableDate returns null for null input and otherwise
 * delegates.
 */
package ic.util.text.time.jdate

import ic.base.throwables.UnableToParseException

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

fun parseDateOrThrowUnableToParse(string: String, pattern: String, locale: Locale = Locale.getDefault()): Date =
        try {
            // A fresh SimpleDateFormat is built on every call, so no formatter instance is shared
            // between callers.
            SimpleDateFormat(pattern, locale).parse(string)!!
        }
        catch (e: ParseException) {
            throw UnableToParseException
        }

fun parseDate(dateString: String, pattern: String, locale: Locale = Locale.getDefault()) =
        try {
            parseDateOrThrowUnableToParse(dateString, pattern, locale)
        }
        catch (e: UnableToParseException) {
            throw UnableToParseException.Runtime(e)
        }

fun parseNullableDate(dateString: String?, pattern: String, locale: Locale = Locale.getDefault()): Date? =
        if (dateString == null) null else parseDate(dateString, pattern, locale)
