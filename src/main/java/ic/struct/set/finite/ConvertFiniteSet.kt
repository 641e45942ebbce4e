/*
 * Presents another finite set through a pair of item conversions without copying it. Iteration
 * converts each source item forward and drops any whose conversion throws Skip. Lookup converts
 * back and treats Skip as absent.
 */
package ic.struct.set.finite

import ic.base.escape.skip.Skip
import ic.base.escape.skip.Skippable

abstract class ConvertFiniteSet<Item, SourceItem>: BaseFiniteSet<Item>() {

	protected abstract val sourceFiniteSet: FiniteSet<SourceItem>

	@Skippable
	protected abstract fun convertItem (sourceItem: SourceItem): Item

	@Skippable
	protected abstract fun convertItemBack (item: Item): SourceItem

	override fun contains(item: Item): Boolean {
		return try {
			sourceFiniteSet.contains(convertItemBack(item))
		} catch (ignored: Skip) {
			false
		}
	}

	override fun doForEach(action: (item: Item) -> Unit) {
		sourceFiniteSet.doForEach { try {
			action(convertItem(it))
		} catch (ignored: Skip) {} }
	}

}
