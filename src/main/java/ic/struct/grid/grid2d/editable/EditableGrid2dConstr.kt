/*
 * Creates an empty sparse grid where unset cells read as null.
 */
package ic.struct.grid.grid2d.editable

import ic.struct.grid.grid2d.editable.default_.DefaultEditableGrid2InitializedWithNulls

fun <Item> EditableGrid2d (chunkArrayLength: Int = 256) : EditableGrid2<Item?> =
	DefaultEditableGrid2InitializedWithNulls<Item>(chunkArrayLength)
