package ic.util.text.numbers

import ic.util.locale.Locale
import ic.util.locale.ext.asJavaLocale
import java.math.BigDecimal
import java.text.DecimalFormat
import java.text.DecimalFormatSymbols

/**
 * Formats with a java.text.DecimalFormat pattern, for example "#,##0.00", in the locale's symbols.
 */
fun BigDecimal.formatNumber(pattern: String, locale: Locale, groupingSeparator: Char): String =
	DecimalFormat(
		pattern,
		DecimalFormatSymbols(locale.asJavaLocale).also { it.groupingSeparator = groupingSeparator }
	).format(this)
