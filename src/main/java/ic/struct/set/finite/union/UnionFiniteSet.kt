/*
 * Presents the union of a collection of finite sets without copying their items. Iteration walks
 * the children in order and emits an item only if no earlier child contains it, so each item
 * appears once. Membership stops at the first child that contains the item.
 */
package ic.struct.set.finite.union

import ic.base.escape.skip.Skip
import ic.struct.collection.Collection
import ic.struct.collection.ext.copy.copyToList
import ic.struct.set.finite.BaseFiniteSet
import ic.struct.set.finite.FiniteSet

abstract class UnionFiniteSet <Item> : BaseFiniteSet<Item>() {


	protected abstract val children : Collection<FiniteSet<Item>>


	override fun doForEach(action: (Item) -> Unit) {

		val childrenList = children.copyToList()

		// Children are read once into an array, so the index checks below use the same order as
		// the outer loop.
		val childrenArray = Array(childrenList.length.toInt()) { childrenList.get(it.toLong()) }

		childrenArray.forEachIndexed { index, set ->

			set.doForEach { item ->

				// Items already contained in an earlier child were emitted before
				for (i in 0 until index) {

					if (childrenArray[i].contains(item)) return@doForEach

				}

				action(item)

			}

		}

	}


	override fun contains(item: Item): Boolean {

		var result = false

		try {

			children.doForEach { set -> if (set.contains(item)) {

				result = true

				throw Skip

			}}

		} catch (skip: Skip) {}

		return result

	}

}
