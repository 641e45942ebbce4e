/*
 * Like the dynamic convert list, but places a separator item between each neighbouring pair of
 * converted source items. Even indices map to source item index / 2 and go through the keyed
 * holder cache. Odd indices map to gap index / 2, and each gap's item is created once by
 * initItemInBetween and cached by that gap number.
 */
package ic.struct.list.cache.dynamic

import ic.struct.list.BaseList
import ic.struct.list.List
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap

abstract class DynamicCacheConvertListWithItemsInBetween <Item, SourceItem>: BaseList<Item>() {


    protected abstract val sourceList: List<SourceItem>


    protected abstract fun initItemInBetween (): Item


    protected abstract fun convertItem (getSourceItem: () -> SourceItem): Item


    private val cache: EditableMap<SourceItem, ItemHolder> = DefaultEditableMap()

    // Passed to convertItem as the source item getter, so a converted item always sees the latest source item
    private inner class ItemHolder (var sourceItem: SourceItem): () -> SourceItem {

        val item = convertItem(this)

        override fun invoke () = sourceItem

    }


    /**
     * Keyed by gap position, not by the neighbouring source items, so a separator stays at its
     * position when the source list changes.
     */
    private val itemsInBetweenCache: EditableMap<Long, Item> = DefaultEditableMap()


// -----  Required methods  ----------

    final override val isListImmutable get() = false


    override val length: Long get() {
        val count = sourceList.length
        if (count == 0L) return 0L
        // n source items leave n - 1 gaps, so 3 items give length 5. An empty source gives 0
        // rather than -1.
        return count + count - 1L
    }

    override fun implementGet (index: Long): Item {
        // For example, index 4 reads source item 2, and index 3 reads the gap after source item 1.
        if (index % 2L == 0L) {

            val sourceItem = sourceList[index / 2L]
            val itemHolder = cache[sourceItem]?.let { it.sourceItem = sourceItem; it } ?:
                ItemHolder(sourceItem).also { cache[sourceItem] = it }

            return itemHolder.item

        } else {

            return itemsInBetweenCache[index / 2L] ?:
                initItemInBetween().also { itemsInBetweenCache[index / 2L] = it }

        }
    }


}
