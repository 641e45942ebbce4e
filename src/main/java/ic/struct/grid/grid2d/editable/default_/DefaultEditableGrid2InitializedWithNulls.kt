/*
 * Plain editable grid whose get returns null for any cell never set to a value.
 */
package ic.struct.grid.grid2d.editable.default_

internal class DefaultEditableGrid2InitializedWithNulls<Item> (
	chunkArrayLength: Int = 256
) :
	BaseDefaultEditableGrid2<Item>(chunkArrayLength)
{

	@Suppress("UNCHECKED_CAST")
	override fun get(x: Long, y: Long) : Item? =
		internalGet(x, y) as Item?
	
}
