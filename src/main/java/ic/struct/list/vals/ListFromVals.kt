/*
 * Presents a list of lazily read values as a list, optionally leaving out values whose read throws
 * Skip and inserting a generated item between each pair. Subclasses supply the values and both
 * flags. In-between items are built once per gap and cached by gap index.
 */
package ic.struct.list.vals

import ic.base.escape.skip.Skip
import ic.struct.list.BaseList
import ic.struct.list.List
import ic.struct.value.Val
import ic.util.cache.RamCache

abstract class ListFromVals<Item> : BaseList<Item>() {


	protected abstract val vals: List<Val<Item>>

	protected abstract fun initItemInBetween(): Item

	override fun implementGet(index: Long): Item {
		var itemIndex = index
		if (hasItemsInBetween) {
			// Odd positions hold the items in between
			if (index % 2 != 0L) {
				return itemsInBetweenCache
					.getOr(index / 2) { initItemInBetween() }
			} else {
				itemIndex /= 2
			}
		}
		return if (isItemsSkippable) {
			var i = 0L
			var out: Item? = null
			var x = 0L
			while (i <= itemIndex) {
				try {
					out = vals[x].value
					i++
				} catch (e: Skip) {}
				x++
			}
			out as Item
		} else {
			vals[itemIndex].value
		}
	}


	protected abstract val isItemsSkippable: Boolean

	protected abstract val hasItemsInBetween: Boolean

	override val length get() = if (isItemsSkippable) {
		var length = 0L
		for (i in 0L until vals.length) {
			try {
				vals[i].value
				length++
			} catch (e: Skip) {}
		}
		length
	} else {
		vals.length
	}.let {
		// With items in between, n real items span 2n - 1 positions, so 3 items give length 5.
		if (hasItemsInBetween && it > 1) it + (it - 1) else it
	}

	private val itemsInBetweenCache = RamCache<Long, Item>()

}
