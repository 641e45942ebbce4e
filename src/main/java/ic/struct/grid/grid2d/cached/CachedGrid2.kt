/*
 * Grid that generates missing items on read and stores them for later reads.
 */
package ic.struct.grid.grid2d.cached

import ic.struct.grid.grid2d.editable.default_.DefaultEditableGrid2WithGeneratingItems

internal abstract class CachedGrid2<Item> :

	DefaultEditableGrid2WithGeneratingItems<Item>()
{
	override val toCacheGeneratedItems get() = true
}
