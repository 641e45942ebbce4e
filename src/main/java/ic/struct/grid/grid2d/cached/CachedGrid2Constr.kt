/*
 * Builds a caching grid whose missing cells are filled by initItem.
 */
package ic.struct.grid.grid2d.cached

import ic.struct.grid.grid2d.Grid2

fun <Item> CachedGrid2 (initItem:  (x: Long, y: Long) -> Item) : Grid2<Item?> =
object : CachedGrid2<Item>() {
	override fun initItem(x: Long, y: Long) = initItem(x, y)
}
