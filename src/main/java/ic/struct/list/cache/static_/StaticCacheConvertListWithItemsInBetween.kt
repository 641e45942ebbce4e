/*
 * Lists converted source items with a separator item between each neighbouring pair. Even indices
 * read source item index / 2 and store conversions by source item. Odd indices read gap index / 2
 * and store separators by that position.
 */
package ic.struct.list.cache.static_

import ic.struct.list.BaseList
import ic.struct.list.List
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap

abstract class StaticCacheConvertListWithItemsInBetween <Item, SourceItem>: BaseList<Item>() {


    protected abstract val sourceList: List<SourceItem>


    protected abstract fun initItemInBetween (): Item

    protected abstract fun convertItem (sourceItem: SourceItem): Item


    private val cache: EditableMap<SourceItem, Item> = DefaultEditableMap()

    private val itemsInBetweenCache: EditableMap<Long, Item> = DefaultEditableMap()


// -----  Required methods  ----------

    override val length: Long get() {
        val count = sourceList.length
        if (count == 0L) return 0L
        // For example, 4 source items leave 3 gaps, giving length 7.
        return count + count - 1L
    }

    override fun implementGet (index: Long): Item {
        if (index % 2L == 0L) {

            val sourceItem = sourceList[index / 2L]
            // A source item that appears twice reuses the first conversion, wherever it sits.
            return cache[sourceItem] ?: convertItem(sourceItem).also { cache[sourceItem] = it }

        } else {

            return itemsInBetweenCache[index / 2L] ?:
                initItemInBetween().also { itemsInBetweenCache[index / 2L] = it }

        }
    }


}
