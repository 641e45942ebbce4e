/*
 * Formats an Int with a pattern by way of the Double formatter; widening an Int to Double is
 * exact, so no digits are lost.
 */
package ic.base.primitives.int32.ext

import ic.base.primitives.float64.ext.toString
import ic.util.locale.Locale

fun Int.toString(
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
