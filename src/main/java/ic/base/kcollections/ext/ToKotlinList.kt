/*
 * Copies the items into a new mutable list and returns it as a read-only List.
 */
package ic.base.kcollections.ext

@Suppress("NOTHING_TO_INLINE")
inline fun <Item> Iterable<Item>.toKotlinList () : kotlin.collections.List<Item> {

	return this.toMutableList()
}
