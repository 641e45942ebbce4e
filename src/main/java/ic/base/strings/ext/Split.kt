/*
 * Splits on a Char or String separator through the standard split, then converts the pieces to an
 * array or to this library's List.
 */
package ic.base.strings.ext

import ic.base.kcollections.ext.copy.copyToList
import ic.struct.list.List
import kotlin.text.split

fun String.splitIntoArray(separator: Char): Array<String> =
		split(separator).toTypedArray()

/**
 * Empty pieces are kept, so "a,,b" split on ',' gives three elements and "" gives one empty
 * string.
 */
fun String.split(separator: Char): List<String> =
		split(separator).copyToList()

fun String.split(separator: String): List<String> =
		split(separator).copyToList()
