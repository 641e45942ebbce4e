/*
 * Formats a Float by widening it to Double and passing it to the platform locale engine,
 * defaulting to the current locale.
 */
package ic.base.primitives.float32.ext

import ic.base.platform.AndroidBasePlatform
import ic.util.locale.Locale
import ic.util.locale.currentLocale

fun Float.toString(
		pattern: String,
		locale: Locale = currentLocale,
		groupingSeparator: Char = ' '
) = AndroidBasePlatform.getLocaleEngine().formatFloat64(asFloat64, pattern, locale, groupingSeparator)
