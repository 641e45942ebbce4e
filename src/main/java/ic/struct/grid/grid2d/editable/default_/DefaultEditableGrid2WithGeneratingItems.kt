/*
 * Grid whose reads fall back to initItem for empty cells, optionally storing the generated item.
 */
package ic.struct.grid.grid2d.editable.default_

internal abstract class DefaultEditableGrid2WithGeneratingItems<Item> :

	BaseDefaultEditableGrid2<Item>()
{

	override fun get (x: Long, y: Long): Item {
		var item = internalGet(x, y)
		// A stored null counts as empty, so initItem runs again for it.
		if (item == null) {
			item = initItem(x, y)
			if (toCacheGeneratedItems) {
				set(x, y, item)
			}
		}
		@Suppress("UNCHECKED_CAST")
		return item as Item
	}



	protected abstract val toCacheGeneratedItems: Boolean



	protected abstract fun initItem (x: Long, y: Long) : Item
	
}
