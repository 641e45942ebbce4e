/*
 * Adds writing a cell at x and y to the read-only grid.
 */
package ic.struct.grid.grid2d.editable

import ic.struct.grid.grid2d.Grid2

interface EditableGrid2<Item> : Grid2<Item> {

	operator fun set(x: Long, y: Long, item: Item)

}
