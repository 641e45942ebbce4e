package ic.struct.grid.grid2d.editable.default_.impl

import ic.struct.grid.grid2d.editable.default_.BaseDefaultEditableGrid2

// The current root array becomes the first chunk of a new root, one level deeper
internal fun BaseDefaultEditableGrid2<*>.expand() {
	array = arrayOfNulls<Any?>(chunkArrayLength).also {
		it[0] = array
	}
	// With the default chunk length, 256 becomes 65536.
	capacity *= chunkArrayLength
}
