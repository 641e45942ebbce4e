/*
 * Keeps a list's items in eight inline fields while it holds at most eight, and moves them into a
 * backing array when a ninth is inserted. Each of the get, set, insert and remove hooks branches
 * on whether array is null. In field mode it picks a slot through nested index comparisons, and in
 * array mode it indexes the array directly. lengthField counts items in both modes, and insert and
 * remove move items using the old count before adjusting it. Nothing in this class sets array back
 * to null, so once the array exists the list stays in array mode even when it shrinks.
 */
package ic.struct.list.editable.default_

import ic.base.annotations.Valid
import ic.struct.list.editable.BaseEditableList

open class DefaultEditableList<Item> : BaseEditableList<Item>() {

    // Backing array, used only once the list has outgrown the eight item fields
    @JvmField var array: Array<Any?>? = null

    /**
     * Slots for positions 0 to 7 while array is null. Slots at or past the length stay null, and
     * all eight are set to null when the items move into the array.
     */
    @JvmField var item0: Any? = null
    @JvmField var item1: Any? = null
    @JvmField var item2: Any? = null
    @JvmField var item3: Any? = null
    @JvmField var item4: Any? = null
    @JvmField var item5: Any? = null
    @JvmField var item6: Any? = null
    @JvmField var item7: Any? = null

    /**
     * Number of items in either mode. In array mode it never exceeds array.size, and the array
     * grows exactly when the two are equal.
     */
    @JvmField var lengthField: Int = 0

    override val length: Long; get() =
        lengthField.toLong()

    /**
     * Field mode resolves the slot in three comparisons. For example, index 5 is not below 4, is
     * below 6 and is not below 5, so it reads item5. The index is not range-checked here, and the
     * unchecked cast only restores the erased Item type.
     */
    @Suppress("UNCHECKED_CAST")
    override fun implementGet(@Valid index: Long): Item {
        val array: Array<Any?>? = this.array
        if (array == null) {
            val i: Int = index.toInt()
            return if (i < 4) {
                if (i < 2) {
                    if (i < 1) {
                        item0 as Item
                    } else {
                        item1 as Item
                    }
                } else {
                    if (i < 3) {
                        item2 as Item
                    } else {
                        item3 as Item
                    }
                }
            } else {
                if (i < 6) {
                    if (i < 5) {
                        item4 as Item
                    } else {
                        item5 as Item
                    }
                } else {
                    if (i < 7) {
                        item6 as Item
                    } else {
                        item7 as Item
                    }
                }
            }
        }
        // The array can be longer than the list, so the slots past lengthField hold null.
        return array[index.toInt()] as Item
    }

    /**
     * Overwrites one slot in place, using the same comparison tree as implementGet; the length and
     * the storage mode are left unchanged.
     */
    override fun implementSet(@Valid index: Long, item: Item) {
        val array: Array<Any?>? = this.array
        if (array == null) {
            val i: Int = index.toInt()
            if (i < 4) {
                if (i < 2) {
                    if (i < 1) {
                        item0 = item
                    } else {
                        item1 = item
                    }
                } else {
                    if (i < 3) {
                        item2 = item
                    } else {
                        item3 = item
                    }
                }
            } else {
                if (i < 6) {
                    if (i < 5) {
                        item4 = item
                    } else {
                        item5 = item
                    }
                } else {
                    if (i < 7) {
                        item6 = item
                    } else {
                        item7 = item
                    }
                }
            }
        } else {
            array[index.toInt()] = item
        }
    }

    /**
     * Handles three cases: there is room in the fields; the fields are full, so the items switch
     * to an array of 16; or the list is in array mode, where the array grows if full and then
     * items shift. Items are moved before lengthField is increased, because the shifting code
     * reads the old count.
     */
    override fun implementInsert(@Valid index: Long, item: Item) {
        var array: Array<Any?>? = this.array
        val lengthField: Int = this.lengthField
        if (array == null) {
            if (lengthField < 8) {
                val i: Int = index.toInt()
                if (i < 4) {
                    if (i < 2) {
                        if (i < 1) {
                            // Shifts run from the top slot down, which the nesting achieves: the
                            // deepest assignment runs first, so no item is overwritten before it
                            // is copied. Example with length 3 and index 0: item3 = item2, item2 =
                            // item1, item1 = item0, then item0 = item.
                            if (this.length > 0L) {
                                if (this.length > 1L) {
                                    if (this.length > 2L) {
                                        if (this.length > 3L) {
                                            if (this.length > 4L) {
                                                if (this.length > 5L) {
                                                    if (this.length > 6L) {
                                                        item7 = item6
                                                    }
                                                    item6 = item5
                                                }
                                                item5 = item4
                                            }
                                            item4 = item3
                                        }
                                        item3 = item2
                                    }
                                    item2 = item1
                                }
                                item1 = item0
                            }
                            item0 = item
                        } else {
                            if (this.length > 1L) {
                                if (this.length > 2L) {
                                    if (this.length > 3L) {
                                        if (this.length > 4L) {
                                            if (this.length > 5L) {
                                                if (this.length > 6L) {
                                                    item7 = item6
                                                }
                                                item6 = item5
                                            }
                                            item5 = item4
                                        }
                                        item4 = item3
                                    }
                                    item3 = item2
                                }
                                item2 = item1
                            }
                            item1 = item
                        }
                    } else {
                        if (i < 3) {
                            if (this.length > 2L) {
                                if (this.length > 3L) {
                                    if (this.length > 4L) {
                                        if (this.length > 5L) {
                                            if (this.length > 6L) {
                                                item7 = item6
                                            }
                                            item6 = item5
                                        }
                                        item5 = item4
                                    }
                                    item4 = item3
                                }
                                item3 = item2
                            }
                            item2 = item
                        } else {
                            if (this.length > 3L) {
                                if (this.length > 4L) {
                                    if (this.length > 5L) {
                                        if (this.length > 6L) {
                                            item7 = item6
                                        }
                                        item6 = item5
                                    }
                                    item5 = item4
                                }
                                item4 = item3
                            }
                            item3 = item
                        }
                    }
                } else {
                    if (i < 6) {
                        if (i < 5) {
                            if (this.length > 4L) {
                                if (this.length > 5L) {
                                    if (this.length > 6L) {
                                        item7 = item6
                                    }
                                    item6 = item5
                                }
                                item5 = item4
                            }
                            item4 = item
                        } else {
                            if (this.length > 5L) {
                                if (this.length > 6L) {
                                    item7 = item6
                                }
                                item6 = item5
                            }
                            item5 = item
                        }
                    } else {
                        if (i < 7) {
                            if (this.length > 6L) {
                                item7 = item6
                            }
                            item6 = item
                        } else {
                            item7 = item
                        }
                    }
                }
            } else {
                // Fields are full: move their contents into a backing array
                val os: Array<Any?> = arrayOf(
                    item0, item1, item2, item3, item4, item5, item6, item7, null, null, null, null, null, null,
                    null, null
                )
                // Example with eight items and index 3: os[8] = os[7] down to os[4] = os[3], then
                // os[3] receives the new item, giving nine items in an array of sixteen.
                var i: Int = lengthField
                while (i > index) { os[i] = os[i - 1]; i--; }
                os[index.toInt()] = item
                this.array = os
                // The fields are cleared so that from now on the array is the only place holding
                // the items.
                item0 = null
                item1 = null
                item2 = null
                item3 = null
                item4 = null
                item5 = null
                item6 = null
                item7 = null
            }
        } else {
            // When every slot is used the array doubles, for example from 16 to 32, and copyOf
            // pads the new slots with null.
            if (array.size == lengthField) {
                array = array.copyOf(array.size * 2)
                this.array = array
            }
            // Moves the items at index and above up one slot, starting from the end so that
            // nothing is overwritten before it is copied.
            var i: Int = lengthField
            while (i > index) { array[i] = array[i - 1]; i--; }
            array[index.toInt()] = item
        }
        // The increment comes last in both modes, after the shifting code has read the old count.
        this.lengthField = lengthField + 1
    }

    /**
     * Shifts the items after index down one slot and clears the freed top slot, in whichever
     * storage is active.
     */
    override fun implementRemove(@Valid index: Long) {
        val array: Array<Any?>? = this.array
        if (array == null) {
            val i: Int = index.toInt()
            // Each guard copies one slot down when that slot is at or after index. For index 2,
            // this runs item2 = item3 through item6 = item7. Copying empty slots beyond the length
            // just moves nulls.
            if (i < 1) { item0 = item1; }
            if (i < 2) { item1 = item2; }
            if (i < 3) { item2 = item3; }
            if (i < 4) { item3 = item4; }
            if (i < 5) { item4 = item5; }
            if (i < 6) { item5 = item6; }
            if (i < 7) { item6 = item7; }
            // The top slot is always cleared, so after the shift the slot past the new end holds
            // null.
            item7 = null
        } else {
            var i: Int = index.toInt()
            while (i < this.lengthField - 1) {
                array[i] = array[i + 1]
            i++ }
            // The vacated last slot is cleared, so slots past the new length stay null.
            array[this.lengthField - 1] = null
        }
        // The decrement comes after both branches, because the array branch reads the old count.
        this.lengthField--
    }

}
