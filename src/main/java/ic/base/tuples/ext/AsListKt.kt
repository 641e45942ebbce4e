/*
 * Views a pair as a two-item list: index 0 gives first, index 1 gives second, any other index
 * throws Error, and the length is always 2, whatever the values.
 */
package ic.base.tuples.ext

import ic.struct.list.BaseList
import ic.struct.list.List

inline val <Item, reified A : Item, reified B : Item> Pair<A, B>.asList: List<Item> get() {
    val getItem: (index: Long) -> Item = { index ->
        if (index == 0L) first
        else if (index == 1L) second
        else throw Error()
    }
    val getLength: () -> Long = { 2 }
    return object : BaseList<Item>() {
        override fun implementGet(index: Long) = getItem(index)
        override val length get() = getLength.invoke()
        override val isListImmutable get() = false
    }
}
