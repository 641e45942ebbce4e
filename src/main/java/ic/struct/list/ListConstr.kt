/*
 * These are factory functions named List that build lists either from given values or by calling
 * item getters in order and collecting their results into a DefaultEditableList. A getter that
 * throws Skip leaves its slot out, so the result can be shorter than the number of getters. In the
 * index-driven forms, Break stops the loop and keeps what was already collected. Most getter forms
 * freeze the list before returning it; the vararg-getter and Int-length forms return it unfrozen.
 * ListOrNull works like the two- and three-getter forms but returns null when every getter
 * skipped.
 */
package ic.struct.list

import ic.base.escape.breakable.Break
import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable
import ic.struct.list.editable.EditableList
import ic.struct.list.editable.default_.DefaultEditableList
import ic.struct.list.empty.EmptyList
import ic.struct.list.fromarray.ListFromArray
import ic.struct.list.single.SingleItemList

fun List(): EmptyList {
    return EmptyList
}

/**
 * Getters run in argument order, and a skipped one contributes nothing; for example, three getters
 * where the second throws Skip give a two-item list.
 */
fun <Item> List(@Skippable vararg itemGetters: () -> Item): List<Item> {
    val list = DefaultEditableList<Item>()
    for (getItem in itemGetters) try {
        (list as EditableList<Item>).add(getItem())
    } catch (skip: Skip) {}
    return list
}

fun <Item> List(@Skippable initItem0: () -> Item): List<Item> {
    return DefaultEditableList<Item>().also { list ->
        try { list.add(initItem0()) }
        catch (skip: Skip) {}
        list.freeze()
    }
}

fun <Item> List(
    @Skippable initItem0: () -> Item,
    @Skippable initItem1: () -> Item
): List<Item> {
    return DefaultEditableList<Item>().also { list ->
        try { list.add(initItem0()) } catch (skip: Skip) {}
        try { list.add(initItem1()) } catch (skip: Skip) {}
        list.freeze()
    }
}

fun <Item> List(
    @Skippable initItem0: () -> Item,
    @Skippable initItem1: () -> Item,
    @Skippable initItem2: () -> Item
): List<Item> {
    return DefaultEditableList<Item>().also { list ->
        try { list.add(initItem0()) } catch (skip: Skip) {}
        try { list.add(initItem1()) } catch (skip: Skip) {}
        try { list.add(initItem2()) } catch (skip: Skip) {}
        list.freeze()
    }
}

fun <Item> List(
    getItem1: () -> Item,
    getItem2: () -> Item,
    getItem3: () -> Item,
    getItem4: () -> Item
): List<Item> {
    return DefaultEditableList<Item>().also { list ->
        try { list.add(getItem1()) } catch (skip: Skip) {}
        try { list.add(getItem2()) } catch (skip: Skip) {}
        try { list.add(getItem3()) } catch (skip: Skip) {}
        try { list.add(getItem4()) } catch (skip: Skip) {}
        list.freeze()
    }
}

/**
 * Break ends the loop early and keeps the items added before it; for example, length 5 with Break
 * at index 3 keeps whatever indexes 0 to 2 produced.
 */
fun <Item> List(
    length: Long,
    @Skippable initItem: (itemIndex: Long) -> Item
): List<Item> {
    val list = DefaultEditableList<Item>()
    for (index in 0L until length) try {
        (list as EditableList<Item>).add(initItem(index))
    } catch (skip: Skip) {
    } catch (b: Break) {
        break
    }
    list.freeze()
    return list
}

fun <Item> List(
    length: Int,
    @Skippable initItem: (itemIndex: Int) -> Item
): List<Item> {
    val list = DefaultEditableList<Item>()
    for (index in 0 until length) try {
        (list as EditableList<Item>).add(initItem(index))
    } catch (skip: Skip) {
    } catch (b: Break) {
        break
    }
    return list
}

/**
 * A single non-function argument is wrapped in a SingleItemList.
 */
fun <Item> List(item1: Item): List<Item> {
    return SingleItemList(item1)
}

/**
 * The vararg array is passed to ListFromArray instead of adding items one by one.
 */
@Suppress("UNCHECKED_CAST")
fun <Item> List(vararg items: Item): List<Item> {
    return ListFromArray(items as Array<Item>, true)
}

fun <Item> ListOrNull(getItem1: () -> Item, getItem2: () -> Item): List<Item>? {
    val list = DefaultEditableList<Item>()
    try { list.add(getItem1()) }
    catch (skip: Skip) {}
    try { list.add(getItem2()) }
    catch (skip: Skip) {}
    list.freeze()
    // This check runs after freezing, so a null result means both getters threw Skip.
    if (list.length == 0L) return null
    return list
}

fun <Item> ListOrNull(
    getItem1: () -> Item,
    getItem2: () -> Item,
    getItem3: () -> Item
): List<Item>? {
    val list = DefaultEditableList<Item>()
    try { list.add(getItem1()) }
    catch (skip: Skip) {}
    try { list.add(getItem2()) }
    catch (skip: Skip) {}
    try { list.add(getItem3()) }
    catch (skip: Skip) {}
    list.freeze()
    if (list.length == 0L) return null
    return list
}
