/*
 * Joins strings with a string or char separator, and the default is no separator.
 */
package ic.base.arrays.ext

fun Array<String>.join (separator: String = ""): String = joinToString(separator = separator)

fun Array<String>.join (separator: Char): String = joinToString(separator = separator.toString())
