/*
 * Reads a linear index by descending the array tree to its leaf slot.
 */
package ic.struct.grid.grid2d.editable.default_.impl

import ic.struct.grid.grid2d.editable.default_.BaseDefaultEditableGrid2

internal fun BaseDefaultEditableGrid2<*>.implementGet (
	array:    Array<Any?>,
	capacity: Long,
	index:    Long
) : Any? {

	if (capacity == chunkArrayLength.toLong()) {
		return array[index.toInt()]
	}

	// Each slot of a non-leaf array covers capacity / chunkArrayLength indices
	val divide = capacity / chunkArrayLength

	// For capacity 65536 and 256 slots, index 1000 maps to slot 3, then leaf index 232; an absent
	// chunk yields null.
	val chunk = array[(index / divide).toInt()] ?: return null
	@Suppress("UNCHECKED_CAST")
	chunk as Array<Any?>

	return implementGet(chunk, divide, index % divide)
}
