/*
 * Formats a Long with a pattern by way of the Double formatter; magnitudes above 2^53 may be
 * rounded before they are formatted.
 */
package ic.base.primitives.int64.ext

import ic.base.primitives.float64.ext.toString
import ic.util.locale.Locale

fun Long.toString(
    pattern: String,
    locale: Locale = Locale("en", "US"),
    groupingSeparator: Char = ' '
): String {
    return toDouble().toString(
        pattern = pattern,
        locale = locale,
        groupingSeparator = groupingSeparator
    )
}
