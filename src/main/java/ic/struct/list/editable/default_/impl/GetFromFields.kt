/*
 * Reads the inline field for index through three nested comparisons, as implementGet does in field
 * mode. It ignores array and length, so an index of 7 or more returns item7 and a negative one
 * returns item0.
 */
package ic.struct.list.editable.default_.impl

import ic.struct.list.editable.default_.DefaultEditableList

@Suppress("UNCHECKED_CAST")
fun <Item> DefaultEditableList<Item>.getFromFields(index: Int): Item {
    return if (index < 4) {
        if (index < 2) {
            if (index < 1) {
                item0 as Item
            } else {
                item1 as Item
            }
        } else {
            if (index < 3) {
                item2 as Item
            } else {
                item3 as Item
            }
        }
    } else {
        if (index < 6) {
            if (index < 5) {
                item4 as Item
            } else {
                item5 as Item
            }
        } else {
            if (index < 7) {
                item6 as Item
            } else {
                item7 as Item
            }
        }
    }
}
