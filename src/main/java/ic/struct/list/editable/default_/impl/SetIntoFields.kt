/*
 * Overwrites the inline field for index using three nested comparisons, as implementSet does in
 * field mode. It changes neither lengthField nor array, and any index of 7 or more lands on item7.
 */
package ic.struct.list.editable.default_.impl

import ic.struct.list.editable.default_.DefaultEditableList

fun <Item> DefaultEditableList<Item>.setIntoFields(index: Int, item: Item) {
    if (index < 4) {
        if (index < 2) {
            if (index < 1) {
                item0 = item
            } else {
                item1 = item
            }
        } else {
            if (index < 3) {
                item2 = item
            } else {
                item3 = item
            }
        }
    } else {
        if (index < 6) {
            if (index < 5) {
                item4 = item
            } else {
                item5 = item
            }
        } else {
            if (index < 7) {
                item6 = item
            } else {
                item7 = item
            }
        }
    }
}
