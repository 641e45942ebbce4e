/*
 * A lazy view of a source set that keeps only the items passing filter; iteration and lookup both
 * call filter each time.
 */
package ic.struct.set.finite

abstract class FilterFiniteSet<Item>: BaseFiniteSet<Item>() {

	protected abstract val sourceFiniteSet: FiniteSet<Item>

	protected abstract fun filter (item: Item): Boolean

	override fun doForEach(action: (item: Item) -> Unit) {
		sourceFiniteSet.doForEach { item ->
			if (filter(item)) {
				action(item)
			}
		}
	}

	override fun contains(item: Item): Boolean {
		// Filter runs first, so rejected items never reach the source lookup.
		return if (filter(item)) sourceFiniteSet.contains(item) else false
	}

}
