/*
 * Concatenates the pair's two lists with the list plus operator, with the first list's items
 * before the second's.
 */
package ic.base.tuples.ext

import ic.struct.list.List
import ic.struct.list.ext.plus

fun <Item> Pair<List<Item>, List<Item>>.copyJoin() = first + second
