/*
 * Builds a list whose items alternate with separators, calling initItem for even positions and
 * initItemInBetween for odd ones.
 */
package ic.struct.list

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> List(
    length: Int,
    initItemInBetween: () -> Item,
    initItem: (Int) -> Item
): List<Item> {
    // n items need n-1 separators, so length 3 gives 5 slots: item 0, separator, item 1,
    // separator, item 2.
    val itemsLength = if (length == 0) 0 else length + length - 1
    val list = DefaultEditableList<Item>()
    for (index in 0 until itemsLength) try {
        (list as EditableList<Item>).add(
            if (index % 2 == 0) initItem(index / 2)
            else initItemInBetween())
    } catch (skip: Skip) {
    } catch (b: Break) {
        break
    }
    return list
}
