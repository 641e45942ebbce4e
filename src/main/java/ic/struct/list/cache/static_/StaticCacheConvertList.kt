/*
 * Converts source items lazily and stores each result by source item. Equal source items at
 * different positions therefore share one converted item.
 */
package ic.struct.list.cache.static_

import ic.struct.list.BaseList
import ic.struct.list.List
import ic.struct.map.editable.EditableMap
import ic.struct.map.editable.default_.DefaultEditableMap

abstract class StaticCacheConvertList <Item, SourceItem>: BaseList<Item>() {


    protected abstract val sourceList: List<SourceItem>


    protected abstract fun convertItem (sourceItem: SourceItem): Item


    private val cache: EditableMap<SourceItem, Item> = DefaultEditableMap()


// -----  Required methods  ----------

    override val length get() = sourceList.length

    override fun implementGet (index: Long): Item {
        val sourceItem = sourceList[index]
        // A stored null looks the same as a miss to the elvis operator, so such items are
        // converted again on every read.
        return cache[sourceItem] ?: convertItem(sourceItem).also { cache[sourceItem] = it }
    }


}
