/*
 * Presents sourceList as consecutive portionSize-long chunks, with the last one shorter when the
 * length does not divide evenly. Each chunk is a view that reads through to sourceList on every
 * access.
 */
package ic.struct.list

import ic.math.annotations.NotZero
import ic.math.annotations.Positive

abstract class SplitIntoPortionsList<Item> : BaseList<List<Item>>() {

    @NotZero
    @Positive
    protected abstract val portionSize: Long

    protected abstract val sourceList: List<Item>

    override val length: Long get() {
        val sourceListLength = sourceList.length
        val requestedLength = sourceListLength / portionSize
        // This rounds up, so 10 items in portions of 3 give 4 portions.
        return if (sourceListLength % portionSize != 0L) requestedLength + 1L
        else requestedLength
    }

    override fun implementGet(portionIndex: Long): List<Item> {
        return object : BaseList<Item>() {

            override val length: Long get() {
                val listLength = sourceList.length
                var portionLength = listLength % portionSize
                val portionsTotal = listLength / portionSize
                // With 10 items in threes the remainder is 1, so portions 0 to 2 get 3 and portion
                // 3 keeps 1. A zero remainder makes every portion full.
                if (portionLength == 0L) portionLength = portionSize
                else if (portionIndex < portionsTotal) portionLength = portionSize
                return portionLength
            }

            override fun implementGet(index: Long) = sourceList[portionIndex * portionSize + index]

            override val isListImmutable get() = false

        }
    }

}
