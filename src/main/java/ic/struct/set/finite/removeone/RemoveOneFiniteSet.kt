/*
 * Presents a source finite set minus one item as a live view: iteration and membership both go to
 * the source on every call, leaving out the item that equals itemToRemove under ==.
 */
package ic.struct.set.finite.removeone

import ic.struct.set.finite.BaseFiniteSet
import ic.struct.set.finite.FiniteSet

abstract  class RemoveOneFiniteSet<Item> : BaseFiniteSet<Item>() {


	protected abstract val sourceFiniteSet : FiniteSet<Item>

	protected abstract val itemToRemove : Item


	override fun doForEach(action: (Item) -> Unit) {

		sourceFiniteSet.doForEach { item -> if (item != itemToRemove) action(item) }

	}


	override fun contains(item: Item): Boolean {

		return if (item == itemToRemove) false else sourceFiniteSet.contains(item)

	}

}
