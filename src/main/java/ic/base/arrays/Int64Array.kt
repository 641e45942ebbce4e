/*
 * Builds LongArrays from a Long length and a Long-indexed initializer, or from vararg items.
 */
package ic.base.arrays

fun Int64Array (length: Long, initItem: (index: Long) -> Long) =
	LongArray(length.toInt()) { index -> initItem(index.toLong()) }

fun Int64Array (vararg items: Long) = items
