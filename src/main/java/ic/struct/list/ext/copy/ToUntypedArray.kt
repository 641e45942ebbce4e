/*
 * Builds an array of length entries, filling slot i with get(i).
 */
package ic.struct.list.ext.copy

import ic.struct.list.List

fun <Item> List<Item>.toUntypedArray () =

	Array<Any?>(this.length.toInt()) { get(it.toLong()) }
