/*
 * Converts items in order into a new java.util.ArrayList. A Skip omits only the current item.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List

inline fun <Item, NewItem> List<Item>.copyConvertToJvmArrayList(
    @Skippable convertItem: (item: Item) -> NewItem
): ArrayList<NewItem> {
    val newList = ArrayList<NewItem>()
    val length = this.length
    for (index in 0L until length) {
        // A Break thrown by get or by convertItem returns the list built so far instead of
        // finishing the loop.
        try {
            val item = get(index)
            try {
                val convertedItem = convertItem(item)
                newList.add(convertedItem)
            } catch (skip: Skip) {}
        } catch (b: Break) {
            return newList
        }
    }
    return newList
}
