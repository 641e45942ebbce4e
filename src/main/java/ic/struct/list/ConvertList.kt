/*
 * Lazy list view that converts each source item on every read; length follows the source, and the
 * view never reports itself immutable.
 */
package ic.struct.list

import ic.base.annotations.Valid

internal abstract class ConvertList<out Item, SourceItem> : BaseList<Item>() {

	protected abstract fun convertItem (
		index:      Long,
		sourceItem: SourceItem
	) : Item

	protected abstract val sourceList : List<SourceItem>

	override val isListImmutable : Boolean get() = false

	override val length get() = sourceList.length

	override fun implementGet (
		@Valid index: Long
	) : Item = convertItem(
		index,
		sourceList.get(index)
	)

}
