/*
 * Pairs a list index with whether the item was found there.
 */
package ic.struct.order.set.default_.impl

internal data class FoundIndex (
	val index: Long,
	val hasItem: Boolean
)
