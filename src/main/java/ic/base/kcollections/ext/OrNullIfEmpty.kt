/*
 * Turns an empty collection into null; otherwise it returns the same instance.
 */
package ic.base.kcollections.ext

val <Item> Collection<Item>.orNullIfEmpty : Collection<Item>? get () {

	if (isEmpty()) return null

	return this
}
