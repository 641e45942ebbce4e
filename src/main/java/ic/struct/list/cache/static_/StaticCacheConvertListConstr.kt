/*
 * Factory functions that build static cache convert lists from lambdas, with or without separator
 * items. Overloads that take a getter re-read the source list on every access and report the list
 * as mutable. Overloads that take a list keep it fixed and report it as immutable.
 */
package ic.struct.list.cache.static_

import ic.struct.list.List

fun <
    Item, SourceItem
> CacheConvertList (
    getSourceList: () -> List<SourceItem>,
    convertItem: (sourceItem: SourceItem) -> Item
) = object: StaticCacheConvertList<Item, SourceItem>() {
    // Called on every length and item read, so the list may change between reads while earlier
    // conversions stay cached.
    override val sourceList get() = getSourceList()
    override fun convertItem (sourceItem: SourceItem) = convertItem.invoke(sourceItem)
    override val isListImmutable get() = false
}


fun <
    Item, SourceItem
> CacheConvertList (
    sourceList: List<SourceItem>,
    convertItem: (sourceItem: SourceItem) -> Item
) = object: StaticCacheConvertList<Item, SourceItem>() {
    // Captured once when the list is built.
    override val sourceList = sourceList
    override fun convertItem (sourceItem: SourceItem) = convertItem.invoke(sourceItem)
    override val isListImmutable get() = true
}


fun <
    Item, SourceItem
> CacheConvertList (
    sourceList: List<SourceItem>,
    initItemInBetween: () -> Item,
    convertItem: (sourceItem: SourceItem) -> Item
) = object: StaticCacheConvertListWithItemsInBetween<Item, SourceItem>() {
    override val sourceList = sourceList
    // Called at most once per gap position whose item is not yet cached, because the base class
    // stores each result.
    override fun initItemInBetween() = initItemInBetween.invoke()
    override fun convertItem (sourceItem: SourceItem) = convertItem.invoke(sourceItem)
    override val isListImmutable get() = true
}


fun <
    Item, SourceItem
> CacheConvertList (
    getSourceList: () -> List<SourceItem>,
    initItemInBetween: () -> Item,
    convertItem: (sourceItem: SourceItem) -> Item
) = object: StaticCacheConvertListWithItemsInBetween<Item, SourceItem>() {
    override val sourceList get() = getSourceList()
    override fun initItemInBetween() = initItemInBetween.invoke()
    override fun convertItem (sourceItem: SourceItem) = convertItem.invoke(sourceItem)
    override val isListImmutable get() = false
}
