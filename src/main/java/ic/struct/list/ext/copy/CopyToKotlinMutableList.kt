/*
 * Copies the items in index order into a new Kotlin MutableList.
 */
package ic.struct.list.ext.copy

import ic.struct.list.List

fun <Item> List<Item>.copyToKotlinMutableList(): MutableList<Item> =
	MutableList(length.toInt()) { index -> get(index.toLong()) }
