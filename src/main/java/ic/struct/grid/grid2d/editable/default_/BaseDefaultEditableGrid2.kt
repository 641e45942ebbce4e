/*
 * Stores grid items in a tree of fixed-size arrays keyed by one linear index per cell; set grows
 * the tree until the index fits, and internalGet reads unallocated cells as null.
 */
package ic.struct.grid.grid2d.editable.default_

import ic.struct.grid.grid2d.editable.EditableGrid2
import ic.struct.grid.grid2d.editable.default_.impl.expand
import ic.struct.grid.grid2d.editable.default_.impl.getIndex
import ic.struct.grid.grid2d.editable.default_.impl.implementGet
import ic.struct.grid.grid2d.editable.default_.impl.implementSet

internal abstract class BaseDefaultEditableGrid2<Item> (internal val chunkArrayLength: Int = 256) :

	EditableGrid2<Item?>
{

	internal var array: Array<Any?>? = null
		get() = field
		set(value) { field = value }

	/**
	 * Count of indices the root covers; it equals chunkArrayLength while the root is a leaf.
	 */
	internal var capacity = chunkArrayLength.toLong()
		get() = field
		set(value) { field = value }



	protected fun internalGet (x: Long, y: Long): Any? {
		val array = this.array ?: return null
		val index = getIndex(x, y)
		if (index >= capacity) {
			return null
		}
		return implementGet(array, capacity, index)
	}

	override fun set(x: Long, y: Long, item: Item?) {

		if (item != null && array == null) {
			array = arrayOfNulls(chunkArrayLength)
		}

		val index = getIndex(x, y)
		// With 256 slots, index 1000 needs one expand: capacity 256 becomes 65536.
		while (capacity <= index) {
			expand()
		}

		// Storing null into a grid that has nothing allocated yet changes nothing
		implementSet(array ?: return, capacity, index, item)
	}

}
