/*
 * Builds IntArrays from a Long length, narrowed with toInt, or from vararg items.
 */
package ic.base.arrays

fun Int32Array (length: Long, initItem: (index: Long) -> Int) =
	IntArray(length.toInt()) { index -> initItem(index.toLong()) }

fun Int32Array (length: Long) = IntArray(length.toInt())

fun Int32Array (vararg items: Int) = items
