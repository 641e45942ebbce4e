/*
 * Implements the locale engine on JVM locale and calendar classes. Locales are Java locales
 * wrapped in LocaleFromJavaLocale, and they are unwrapped again when passed to the date parsing
 * and formatting helpers. Time values are converted through their epoch milliseconds.
 */
package ic.util.locale.impl

import ic.base.primitives.float64.ext.asBigDecimalOrNull
import ic.util.locale.Locale
import ic.util.locale.ext.asJavaLocale
import ic.util.text.numbers.formatNumber
import ic.util.text.time.jdate.formatDate
import ic.util.text.time.jdate.parseDateOrThrowUnableToParse
import ic.util.time.Time
import java.util.Calendar
import java.util.Date
import java.util.GregorianCalendar
import java.util.Locale as JavaLocale

internal object JvmLocaleEngine : LocaleEngine {

	override val defaultLocale get() = LocaleFromJavaLocale(javaLocale = JavaLocale.getDefault())


	override fun getLocale (languageCode: String, countryCode: String) =
		LocaleFromJavaLocale(javaLocale = JavaLocale(languageCode, countryCode))


	/**
	 * When asBigDecimalOrNull yields null, the result is Double.toString, so pattern, locale and
	 * groupingSeparator have no effect.
	 */
	override fun formatFloat64 (
		float64: Double,
		pattern: String,
		locale: Locale,
		groupingSeparator: Char
	) = float64
		.asBigDecimalOrNull
		?.formatNumber(
			pattern = pattern,
			locale = locale,
			groupingSeparator = groupingSeparator
		)
		?: float64.toString()


	/**
	 * The parsed Date's epoch milliseconds become the Time.
	 */
	override fun parseTimeOrThrowUnableToParse (
		string: String, pattern: String, locale: Locale
	) = Time(
		parseDateOrThrowUnableToParse (
			string = string, pattern = pattern, locale = locale.asJavaLocale
		).time
	)


	/**
	 * GregorianCalendar() uses the JVM default time zone and locale, so the year follows the
	 * default zone's date, not the locale argument.
	 */
	override fun Time.getYear (locale: Locale) =
		GregorianCalendar()
			.apply { timeInMillis = epochMs }
			.run { get(Calendar.YEAR) }


	/**
	 * Calendar.MONTH is zero-based: a January instant returns 0 and a December instant returns 11.
	 */
	override fun Time.getMonth (locale: Locale) =
		GregorianCalendar()
			.apply { timeInMillis = epochMs }
			.run { get(Calendar.MONTH) }


	override fun Time.getDayOfMonth (locale: Locale) =
		GregorianCalendar()
			.apply { timeInMillis = epochMs }
			.run { get(Calendar.DAY_OF_MONTH) }


	/**
	 * toUseStandaloneMonth is passed through to formatDate unchanged.
	 */
	override fun Time.formatTime (
		pattern: String, locale: Locale, toUseStandaloneMonth: Boolean
	) = formatDate(
		date = Date(epochMs),
		pattern = pattern,
		locale = locale.asJavaLocale,
		toUseStandaloneMonth = toUseStandaloneMonth
	)
}
