/*
 * Returns a ReverseList wrapping the receiver rather than copying its items.
 */
package ic.struct.list.ext

import ic.struct.list.List
import ic.struct.list.reverse.ReverseList

fun <Item> List <out Item> .lazyReverse (): List <Item> = ReverseList (this)
