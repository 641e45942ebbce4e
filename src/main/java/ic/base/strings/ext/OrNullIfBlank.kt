/*
 * Yields null for null, empty or whitespace-only input, and the string itself otherwise.
 */
package ic.base.strings.ext

val String?.orNullIfBlank get() = this?.takeIf(String::isNotBlank)
