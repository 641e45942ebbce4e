/*
 * Read-only two-dimensional grid, indexed by Long x and y coordinates.
 */
package ic.struct.grid.grid2d

interface Grid2<out Item> {

	operator fun get(x: Long, y: Long): Item

}
