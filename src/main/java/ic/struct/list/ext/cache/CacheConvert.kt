/*
 * Exposes a supplied source list as a DynamicCacheConvertList, converting each item through a
 * getter for its source item.
 */
package ic.struct.list.ext.cache

import ic.struct.list.List
import ic.struct.list.cache.dynamic.DynamicCacheConvertList

@Suppress("NOTHING_TO_INLINE")
inline fun <Item, NewItem> (() -> List<Item>).cacheConvert(

	noinline convertItem: (getSourceItem: () -> Item) -> NewItem

) : List<NewItem> = object : DynamicCacheConvertList<NewItem, Item>() {

	// Re-invokes the supplier on every read.
	override val sourceList get() = this@cacheConvert()

	override fun convertItem(getSourceItem: () -> Item) = convertItem(getSourceItem)

}
