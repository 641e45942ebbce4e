/*
 * Converts each item in order into a new ArrayList and returns it as a Kotlin MutableList that the
 * caller can edit. An item whose conversion throws Skip is omitted.
 */
package ic.struct.list.ext.copy.convert

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.List

fun <Item, NewItem> List<Item>.copyConvertToKotlinMutableList(
    @Skippable convertItem: (item: Item) -> NewItem
): MutableList<NewItem> {
    val newList = ArrayList<NewItem>()
    val length = this.length
    for (index in 0L until length) {
        val item = get(index)
        try {
            val convertedItem = convertItem(item)
            newList.add(convertedItem)
        } catch (skip: Skip) {}
    }
    return newList
}
