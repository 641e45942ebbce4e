/*
 * Treats a null collection the same as one with no items.
 */
package ic.base.kcollections.ext

fun <Item> Collection<Item>?.isNullOrEmpty () : Boolean {

	return this == null || this.isEmpty()

}
