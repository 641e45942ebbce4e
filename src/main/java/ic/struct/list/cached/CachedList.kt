/*
 * Builds list items on demand from their index and keeps them in growable arrays, optionally with
 * a separator item between each pair. Length comes from itemsCount, doubled minus one when
 * separators are on. Reads are split by index parity into getItem or getItemInBetween. Each of
 * these first sizes its array to the current itemsCount and then fills one slot.
 */
package ic.struct.list.cached

import ic.app.tier.Tier
import ic.app.tier.tier
import ic.struct.list.BaseList

abstract class CachedList <out Item> (

    private val hasItemsInBetween: Boolean

): BaseList<Item> () {


    protected abstract fun initItem (index: Long): Item
    protected abstract fun initItemInBetween (): Item


    protected abstract val itemsCount: Long

    protected abstract val isItemsCountImmutable: Boolean


// -----  Required methods  ----------

    override val isListImmutable: Boolean get() {
        return isItemsCountImmutable
    }

    override val length: Long get() {
        val count = itemsCount

        // Outside the production tier a negative count fails an assertion. In production it passes
        // through unchanged.
        if (tier != Tier.Production && count < 0) {
            throw AssertionError(null)
        }

        if (hasItemsInBetween) {
            // Counts 0 and 1 have no gaps, while 3 items give 5.
            if (count < 2) return count
            return count + count - 1
        } else {
            return count
        }
    }

    override fun implementGet (index: Long): Item {
        if (hasItemsInBetween) {
            if (index % 2 == 0L) {
                return getItem(index / 2)
            } else {
                return getItemInBetween(index / 2)
            }
        } else {
            return getItem(index)
        }
    }


// -----  Private parts  ----------

    @Suppress("UNCHECKED_CAST")
    private fun getItem (index: Long): Item {
        // The arrays only grow. When itemsCount rises they are copied to the new size. When it
        // falls they keep their size and their cached items.
        val count = itemsCount
        val items = this.items
        if (items == null) {
            this.items = arrayOfNulls(count.toInt())
        } else {
            if (items.size < count) {
                this.items = items.copyOf(count.toInt())
            }
        }
        val i = index.toInt()
        // The index is narrowed to Int, so only positions within Int range can be stored.
        return (this.items !![i] ?: (initItem(index).also { this.items !![i] = it })) as Item
    }

    @Suppress("UNCHECKED_CAST")
    private fun getItemInBetween (index: Long): Item {
        val count = itemsCount
        val itemsInBetween = this.itemsInBetween
        if (itemsInBetween == null) {
            // Sized to itemsCount, which is one more than the number of gaps, so the last slot
            // stays unused.
            this.itemsInBetween = arrayOfNulls(count.toInt())
        } else {
            if (itemsInBetween.size < count) {
                this.itemsInBetween = itemsInBetween.copyOf(count.toInt())
            }
        }
        val i = index.toInt()
        return (this.itemsInBetween !![i] ?:
            (initItemInBetween().also { this.itemsInBetween !![i] = it })) as Item
    }


    private var items: Array<Any?>? = null
    private var itemsInBetween: Array<Any?>? = null


}
