/*
 * Writes a linear index by descending the array tree, building any chunk missing on the path.
 */
package ic.struct.grid.grid2d.editable.default_.impl

import ic.struct.grid.grid2d.editable.default_.BaseDefaultEditableGrid2

internal fun BaseDefaultEditableGrid2<*>.implementSet (
	array:    Array<Any?>,
	capacity: Long,
	index:    Long,
	item:     Any?
) {

	if (capacity == chunkArrayLength.toLong()) {
		array[index.toInt()] = item
		return
	}

	val divide = capacity / chunkArrayLength
	val chunkIndex = (index / divide).toInt()
	val existingChunk = array[chunkIndex]
	@Suppress("UNCHECKED_CAST")
	val chunk = if (existingChunk == null) {
		val chunk = arrayOfNulls<Any?>(chunkArrayLength)
		array[chunkIndex] = chunk
		chunk as Array<Any?>
	}
	else {
		existingChunk as Array<Any?>
	}

	implementSet(chunk, divide, index % divide, item)
}
