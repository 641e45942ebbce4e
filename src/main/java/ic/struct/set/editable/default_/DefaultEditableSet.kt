/*
 * Stores a mutable set in fields while it is small and in a hashed grid once it grows. While grid
 * is null, items sit in the eight item fields; adding to full fields moves all of them, plus the
 * new item, into grid, which is split into bucketsCount buckets of eight slots each. contains, add
 * and remove each branch first on null, then on whether grid exists, and countField changes only
 * after an add or remove succeeds.
 */
package ic.struct.set.editable.default_

import ic.base.escape.breakable.Break
import ic.base.throwables.AlreadyExistsException
import ic.base.throwables.NotExistsException
import ic.ifaces.hascount.HasCount
import ic.struct.set.editable.BaseEditableSet
import ic.struct.set.editable.default_.impl.addToGrid
import ic.struct.set.editable.default_.impl.addToGridOrThrowAlreadyExists
import kotlin.math.absoluteValue

/**
 * Keeps up to eight items in fields; beyond that, items move to a grid of buckets of eight slots each.
 *
 * @see FiniteSet
 * @see SetAdder
 * @see Remover1
 * @see Emptiable
 */
class DefaultEditableSet <Item> :
	BaseEditableSet<Item>(),
	HasCount
{


	@JvmField var item0 : Any? = null
	@JvmField var item1 : Any? = null
	@JvmField var item2 : Any? = null
	@JvmField var item3 : Any? = null
	@JvmField var item4 : Any? = null
	@JvmField var item5 : Any? = null
	@JvmField var item6 : Any? = null
	@JvmField var item7 : Any? = null
	// Null until the fields overflow; then holds bucketsCount * 8 slots, with bucket b covering
	// slots b*8 through b*8+7.
	@JvmField var grid : Array<Any?>? = null
	@JvmField var bucketsCount = 8
	private var countField = 0L
	// Tracks the null item, which cannot go in a field or slot because null there means the place
	// is free.
	@JvmField var containsNull = false


	override val count get() = countField


	override fun contains(item: Item) : Boolean {
		return if (item == null)
			containsNull
		else if (grid == null) (
		   	item0 == item
				|| item1 == item
				|| item2 == item
				|| item3 == item
				|| item4 == item
				|| item5 == item
				|| item6 == item
				|| item7 == item
		) else {
			// Example: hashCode -13 gives 13 % 8 = 5 with eight buckets, so only slots 40 to 47
			// are scanned.
			val bucketIndex = item.hashCode().absoluteValue % bucketsCount
			val grid = grid!!
			val bucketStartItemIndex = bucketIndex * 8
			for (itemIndexInBucket in 0 until 8) {
				if (grid[bucketStartItemIndex + itemIndexInBucket] == item) {
					return true
				}
			}
			false
		}
	}


	@Throws(AlreadyExistsException::class)
	override fun addOrThrowAlreadyExists(item: Item) {
		if (item == null) {
			if (containsNull) {
				throw AlreadyExistsException
			}
			containsNull = true
		} else if (grid == null) {
			if (item0 == item || item1 == item || item2 == item || item3 == item || item4 == item || item5 == item || item6 == item || item7 == item) {
				throw AlreadyExistsException
			}
			// Fills the first free field, so a hole left by a removal is reused before a grid is
			// built.
			if (item0 == null) {
				item0 = item
			} else if (item1 == null) {
				item1 = item
			} else if (item2 == null) {
				item2 = item
			} else if (item3 == null) {
				item3 = item
			} else if (item4 == null) {
				item4 = item
			} else if (item5 == null) {
				item5 = item
			} else if (item6 == null) {
				item6 = item
			} else if (item7 == null) {
				item7 = item
			} else {
				// All eight fields are full here; after copying they are cleared because empty()
				// in grid mode drops only the grid, and stale fields would otherwise come back.
				grid = Array(bucketsCount * 8) { null }
				item0.let { if (it != null) addToGrid(it as Item) }
				item1.let { if (it != null) addToGrid(it as Item) }
				item2.let { if (it != null) addToGrid(it as Item) }
				item3.let { if (it != null) addToGrid(it as Item) }
				item4.let { if (it != null) addToGrid(it as Item) }
				item5.let { if (it != null) addToGrid(it as Item) }
				item6.let { if (it != null) addToGrid(it as Item) }
				item7.let { if (it != null) addToGrid(it as Item) }
				item0 = null
				item1 = null
				item2 = null
				item3 = null
				item4 = null
				item5 = null
				item6 = null
				item7 = null
				addToGrid(item)
			}
		}
		else {
			addToGridOrThrowAlreadyExists(item)
		}
		// Reached only when no exception was thrown, so a duplicate leaves the count unchanged.
		countField++
	}


	@Throws(NotExistsException::class)
	override fun removeOrThrowNotExists(item: Item) {
		if (item == null) {
			if (containsNull) {
					containsNull = false
			} else {
				throw NotExistsException
			}
		}
		else if (grid != null) {
			val bucketIndex = item.hashCode().absoluteValue % bucketsCount
			val grid = grid!!
			val bucketStartItemIndex = bucketIndex * 8
			for (itemIndexInBucket in 0 until 8) {
				val itemIndex = bucketStartItemIndex + itemIndexInBucket
				if (grid[itemIndex] == item) {
					grid[itemIndex] = null
					countField--
					return
				}
			}
			throw NotExistsException
		}
		else if (item0 == item) { item0 = null }
		else if (item1 == item) { item1 = null }
		else if (item2 == item) { item2 = null }
		else if (item3 == item) { item3 = null }
		else if (item4 == item) { item4 = null }
		else if (item5 == item) { item5 = null }
		else if (item6 == item) { item6 = null }
		else if (item7 == item) { item7 = null }
		else {
			throw NotExistsException
		}
		countField--
	}


	override fun doForEach(action: (Item) -> Unit) {

		if (containsNull) {
			action(null as Item)
		}

		// The null item, if present, is passed first; a Break from the action is caught only
		// around the grid walk, while in field mode it reaches the caller.
		if (grid !== null) {
			// A Break thrown by the action stops the iteration over the grid
			try {
				grid!!.forEach {
					if (it != null) action(it as Item)
				}
			} catch (b: Break) {}
		} else {
			fun forItem(item: Any?) { if (item != null) action(item as Item) }
			forItem(item0)
			forItem(item1)
			forItem(item2)
			forItem(item3)
			forItem(item4)
			forItem(item5)
			forItem(item6)
			forItem(item7)
		}

	}


	override fun empty() {


		containsNull = false
		// Returns the set to field mode and leaves bucketsCount as it is; in grid mode the fields
		// are already null because the overflow step cleared them.
		if (grid === null) {
			item0 = null
			item1 = null
			item2 = null
			item3 = null
			item4 = null
			item5 = null
			item6 = null
			item7 = null
		} else grid = null
		countField = 0L


	}


}
