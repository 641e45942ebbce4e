/*
 * A lazy set difference holding the items of a that are not in b; each iteration step and query
 * checks b again.
 */
package ic.struct.set.finite

abstract class SubtractFiniteSet<Item> : BaseFiniteSet<Item>() {

	protected abstract val a: FiniteSet<Item>

	protected abstract val b: FiniteSet<Item>

	override fun doForEach (action: (item: Item) -> Unit) = a.doForEach {
			if (it !in b) action(it)
	}

	override fun contains (item: Item): Boolean {
		return item in a && item !in b
	}

}
