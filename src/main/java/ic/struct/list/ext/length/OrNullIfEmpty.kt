/*
 * Returns the same list, or null when its length is zero.
 */
package ic.struct.list.ext.length

import ic.struct.list.List

val <Item> List<Item>.orNullIfEmpty: List<Item>? get() {
	val length = length
	return if (length == 0L) null else this
}
