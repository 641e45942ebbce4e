package ic.util.text.time.jdate

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * With toUseStandaloneMonth, month names take their standalone form (LLLL for MMMM), as in a date
 * with no day, which differs from the day-bound form in some languages.
 */
fun formatDate(date: Date, pattern: String, locale: Locale, toUseStandaloneMonth: Boolean): String =
	SimpleDateFormat(if (toUseStandaloneMonth) pattern.replace('M', 'L') else pattern, locale).format(date)
