/*
 * Wraps an Array in ListFromArray. The property passes true for isArrayImmutable, and the function
 * lets callers choose.
 */
package ic.base.arrays.ext

import ic.struct.list.List
import ic.struct.list.fromarray.ListFromArray

val <Item : Any> Array<Item>.asList: List<Item> get() = ListFromArray(this, true)

fun <Item : Any> Array<Item>.asList (isArrayImmutable: Boolean): List<Item> =
	ListFromArray(this, isArrayImmutable)
