/*
 * Joins the pair's two lists through JoinList, with the first list before the second.
 */
package ic.base.tuples.ext

import ic.struct.list.List
import ic.struct.list.join.JoinList

fun <Item> Pair<List<Item>, List<Item>>.lazyJoin() = JoinList(first, second)
