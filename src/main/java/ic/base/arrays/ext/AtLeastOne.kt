/*
 * Returns true at the first item that meets the condition, and false when none does or the array
 * is empty.
 */
package ic.base.arrays.ext

fun <Item : Any> Array<Item>.atLeastOne (condition: (Item) -> Boolean): Boolean {
	for (item in this) { if (condition(item)) return true }
	return false
}

fun ByteArray.atLeastOne (condition: (Byte) -> Boolean): Boolean {
	forEach { item -> if (condition(item)) return true }
	return false
}
