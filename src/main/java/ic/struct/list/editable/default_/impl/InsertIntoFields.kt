/*
 * Inserts an item into the eight inline fields of a DefaultEditableList, shifting the filled slots
 * at and above index up by one. It uses the same nested branches as the field case of
 * implementInsert. It reads length as the count before the insert and never changes lengthField,
 * so the caller has to increase the length afterwards. It touches only the fields, even when array
 * is set.
 */
package ic.struct.list.editable.default_.impl

import ic.struct.list.editable.default_.DefaultEditableList

/**
 * Expects fewer than eight items: with eight present, the first shift overwrites item7 and its old
 * item is lost. Example with length 5 and index 2: item5 = item4, item4 = item3, item3 = item2,
 * then item2 = item.
 */
fun <Item> DefaultEditableList<Item>.insertIntoFields(index: Int, item: Item) {
    if (index < 4) {
        if (index < 2) {
            if (index < 1) {
                // The length checks run from the outside in, but their assignments run from the
                // inside out. The highest filled slot therefore moves first, and nothing is
                // overwritten before being copied. With length 0, only item0 = item runs.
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
            if (index < 3) {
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
        if (index < 6) {
            if (index < 5) {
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
            if (index < 7) {
                if (this.length > 6L) {
                    item7 = item6
                }
                item6 = item
            } else {
                // Index 7 shifts nothing, since no slot lies above it.
                item7 = item
            }
        }
    }
}
