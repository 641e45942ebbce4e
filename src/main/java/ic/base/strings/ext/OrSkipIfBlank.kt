/*
 * Returns the string when it has a non-whitespace character; null or blank input throws Skip.
 */
package ic.base.strings.ext

import ic.base.escape.skip.Skip

val String?.orSkipIfBlank get() = this?.takeIf(String::isNotBlank) ?: throw Skip
