/*
 * Presents a source list as a list of converted items and converts each distinct source item once.
 * Later reads reuse the stored result. Conversions are kept in a map keyed by source item. Each
 * map entry holds a getter, and that getter is updated with the item just read from the source, so
 * a converted item that calls it later sees that value.
 */
package ic.struct.list.cache.dynamic

import ic.struct.list.BaseList
import ic.struct.list.List
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap

abstract class DynamicCacheConvertList <Item, SourceItem>: BaseList<Item>() {


    protected abstract val sourceList: List<SourceItem>


    protected abstract fun convertItem (getSourceItem: () -> SourceItem): Item


    /**
     * Entries are never removed, so the map grows with every distinct source item read.
     */
    private val cache: EditableMap<SourceItem, ItemHolder> = DefaultEditableMap()

    // Passed to convertItem as the source item getter, so a converted item always sees the latest source item
    private inner class ItemHolder (var sourceItem: SourceItem): () -> SourceItem {

        val item = convertItem(this)

        override fun invoke () = sourceItem

    }


// -----  Required methods  ----------

    final override val isListImmutable get() = false

    override val length get() = sourceList.length

    override fun implementGet (index: Long): Item {
        val sourceItem = sourceList[index]
        // On a hit, the holder's sourceItem is replaced with the object just read. Equal keys can
        // be different objects, and the getter then returns the newest one.
        val itemHolder = cache[sourceItem]?.let { it.sourceItem = sourceItem; it } ?:
            ItemHolder(sourceItem).also { cache[sourceItem] = it }
        return itemHolder.item
    }


}
