/*
 * Formats a Float64 through the platform locale engine; unlike the Float version, the default
 * locale is fixed to en-US.
 */
package ic.base.primitives.float64.ext

import ic.base.platform.AndroidBasePlatform
import ic.base.primitives.float64.Float64
import ic.util.locale.Locale

fun Float64.toString(
		pattern: String,
		locale: Locale = Locale("en", "US"),
		groupingSeparator: Char = ' '
) = AndroidBasePlatform.getLocaleEngine().formatFloat64(this, pattern, locale, groupingSeparator)
