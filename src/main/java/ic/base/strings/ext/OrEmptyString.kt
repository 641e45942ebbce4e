/*
 * Maps null to the empty string and passes any other string through unchanged.
 */
package ic.base.strings.ext

val String?.orEmptyString get() = this ?: ""
