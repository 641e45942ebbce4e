/*
 * Maps each item and its index into a new array of the reified type, and drops any item whose
 * converter throws Skip.
 */
package ic.base.arrays.ext

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable

inline fun <SourceItem : Any, reified Item : Any> Array<SourceItem>.copyConvertIndexed (
	@Skippable
	convertItem: (index: Int, sourceItem: SourceItem) -> Item
): Array<out Item> {

	val sourceArray = this

	ArrayList<Item>().apply {
		for (index in 0 until sourceArray.size) {
			// Catching Skip here leaves out that item, so the result can be shorter than the
			// source.
			try { add(convertItem(index, sourceArray[index])) } catch (skip: Skip) {}
		}
	}
	.toTypedArray()
	.let {
		return it
	}
}
