/*
 * Allocates one empty array of chunkArrayLength slots, the size of each tree node.
 */
package ic.struct.grid.grid2d.editable.default_.impl

import ic.struct.grid.grid2d.editable.default_.BaseDefaultEditableGrid2

internal fun BaseDefaultEditableGrid2<*>.createArray() : Array<Any?> {
	return arrayOfNulls(chunkArrayLength)
}
