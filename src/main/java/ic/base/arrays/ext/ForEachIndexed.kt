/*
 * Calls the action with each index and item, starting from index 0.
 */
package ic.base.arrays.ext

fun <Item : Any> Array<Item>.forEachIndexed (action: (index: Int, item: Item) -> Unit) {
	var index = 0
	while (index < size) {
		val item = this[index]
		action(index, item)
		index++
	}
}
