/*
 * A view of sourceList from start inclusive to end exclusive, shifting each index by start and
 * reading through to the source on every access.
 */
package ic.struct.list

class SubList<Item>(
    sourceList: List<Item>,
    private val start: Long,
    private val end: Long
) : BaseList<Item>() {

    constructor(sourceList: List<Item>, start: Int, end: Int) : this(
        sourceList, start.toLong(), end.toLong()
    )

    private val sourceList = sourceList

    override val length: Long get() = end - start

    override fun implementGet(index: Long) = sourceList[start + index]

    override val isListImmutable get() = false

}
