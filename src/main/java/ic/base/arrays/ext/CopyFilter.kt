/*
 * Copies the items that match the predicate, in order, into a new array of the reified type.
 */
package ic.base.arrays.ext

inline fun <reified Item : Any> Array<Item>.copyFilter (predicate: (Item) -> Boolean): Array<out Item> {
	val list = ArrayList<Item>()
	for (item in this) {
		if (predicate(item)) list.add(item)
	}
	return list.toTypedArray()
}
