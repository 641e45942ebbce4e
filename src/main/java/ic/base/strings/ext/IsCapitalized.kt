/*
 * True only when the string is non-empty and its first character is upper case.
 */
package ic.base.strings.ext

val String.isCapitalized get() = if (length == 0) false else this[0].isUpperCase()
