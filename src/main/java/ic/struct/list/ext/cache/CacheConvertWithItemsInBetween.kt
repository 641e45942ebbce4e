/*
 * Builds a DynamicCacheConvertListWithItemsInBetween over a supplied source list and forwards both
 * initItemInBetween and convertItem to the lambdas given here.
 */
package ic.struct.list.ext.cache

import ic.struct.list.List
import ic.struct.list.cache.dynamic.DynamicCacheConvertListWithItemsInBetween

@Suppress("NOTHING_TO_INLINE")
inline fun <Item, NewItem> (() -> List<Item>).cacheConvert(

	noinline initItemInBetween: () -> NewItem,

	noinline convertItem: (getSourceItem: () -> Item) -> NewItem

) : List<NewItem> = object : DynamicCacheConvertListWithItemsInBetween<NewItem, Item>() {

	// Calls the supplier afresh on each read of sourceList.
	override val sourceList get() = this@cacheConvert()

	override fun initItemInBetween() = initItemInBetween()

	override fun convertItem(getSourceItem: () -> Item) = convertItem(getSourceItem)

}
