/*
 * Copies the items in index order into a new typed Kotlin array.
 */
package ic.struct.list.ext.copy

import ic.struct.list.List

inline fun <reified Item> List<out Item>.toArray(): Array<Item> =
	Array(length.toInt()) { index -> get(index.toLong()) }
