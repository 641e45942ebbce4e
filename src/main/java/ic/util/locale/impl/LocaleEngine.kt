/*
 * Lists what the platform supplies for locales and locale-aware formats; the Time members are
 * extensions declared inside the interface, so callers need an engine in scope, as in with(engine)
 * { time.getYear(locale) }.
 */
package ic.util.locale.impl

import ic.base.throwables.UnableToParseException
import ic.util.locale.Locale
import ic.util.time.Time

/**
 * Platform backend for locales and for the locale-dependent number and date forms.
 */
interface LocaleEngine {

	val defaultLocale: Locale

	fun getLocale(languageCode: String, countryCode: String): Locale

	fun formatFloat64(float64: Double, pattern: String, locale: Locale, groupingSeparator: Char): String

	@Throws(UnableToParseException::class)
	fun parseTimeOrThrowUnableToParse(string: String, pattern: String, locale: Locale): Time

	fun Time.getYear(locale: Locale): Int

	fun Time.getMonth(locale: Locale): Int

	fun Time.getDayOfMonth(locale: Locale): Int

	fun Time.formatTime(pattern: String, locale: Locale, toUseStandaloneMonth: Boolean): String

}
