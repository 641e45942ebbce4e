/*
 * Builds list views whose length and items come from caller-supplied functions that run again on
 * every read, so nothing is cached and each read sees what the functions return at that moment.
 * Each variant is an anonymous BaseList that supplies only length, implementGet and
 * isListImmutable. The fixed-size variants reject other indexes with
 * IndexOutOfBoundsException.Runtime, which carries their size.
 */
package ic.struct.list

import ic.base.throwables.IndexOutOfBoundsException

fun <Item> List.Companion.Lazy(getLength: () -> Long, getItem: (Long) -> Item): List<Item> {

    return object : BaseList<Item>() {

        /**
         * Length is recomputed on each access, so a getLength that changes between calls changes
         * the list seen by later reads.
         */
        override val length: Long get() = getLength()

        override fun implementGet(index: Long) = getItem(index)

        override val isListImmutable get() = false

    }

}

/**
 * This is a one-item view: index 0 calls getItem0 anew each time, and any other index throws with
 * size 1.
 */
fun <Item> List.Companion.Lazy(getItem0: () -> Item): List<Item> {
    return object : BaseList<Item>() {

        override fun implementGet(index: Long): Item {
            when (index) {
                0L -> return getItem0()
                else -> throw IndexOutOfBoundsException.Runtime(1, index)
            }
        }

        override val length: Long get() = 1L

        override val isListImmutable get() = false

    }

}

fun <Item> List.Companion.Lazy(
    getFirstItem: () -> Item,
    getSecondItem: () -> Item
): List<Item> {
    return object : BaseList<Item>() {

        override fun implementGet(index: Long): Item {
            when (index) {
                0L -> return getFirstItem()
                1L -> return getSecondItem()
                else -> throw IndexOutOfBoundsException.Runtime(2, index)
            }
        }

        override val length: Long get() = 2L

        override val isListImmutable get() = false

    }

}

fun <Item> List.Companion.Lazy(
    getFirstItem: () -> Item,
    getSecondItem: () -> Item,
    getThirdItem: () -> Item,
    getFourthItem: () -> Item
): List<Item> {
    return object : BaseList<Item>() {

        override fun implementGet(index: Long): Item {
            when (index) {
                0L -> return getFirstItem()
                1L -> return getSecondItem()
                2L -> return getThirdItem()
                3L -> return getFourthItem()
                else -> throw IndexOutOfBoundsException.Runtime(4, index)
            }
        }

        override val length: Long get() = 4L

        override val isListImmutable get() = false

    }

}
