package ic.struct.grid.grid2d.editable.default_.impl

import ic.math.map.map2dTo1d
import ic.math.map.mapSignedToUnsigned
import ic.struct.grid.grid2d.editable.default_.BaseDefaultEditableGrid2

// Maps signed 2D coordinates to a single non-negative linear index
internal fun BaseDefaultEditableGrid2<*>.getIndex (x: Long, y: Long) : Long {
	// Index size decides tree depth, since set expands until capacity exceeds it.
	return map2dTo1d(mapSignedToUnsigned(x), mapSignedToUnsigned(y)).toLong()
}
