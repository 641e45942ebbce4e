/*
 * Builds a generating grid from a caching flag and an item function, both passed straight to the
 * abstract members.
 */
package ic.struct.grid.grid2d.editable.default_

internal fun <Item> DefaultEditableGrid2WithGeneratingItems (
	toCacheGeneratedItems: Boolean,
	initItem:              (x: Long, y: Long) -> Item
) :
	DefaultEditableGrid2WithGeneratingItems<Item>
= object :
	DefaultEditableGrid2WithGeneratingItems<Item>()
{
	override val toCacheGeneratedItems get() = toCacheGeneratedItems

	override fun initItem(x: Long, y: Long) = initItem(x, y)

}
