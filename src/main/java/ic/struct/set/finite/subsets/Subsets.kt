/*
 * Models the subsets of a finite set, optionally without the empty set or the full set. Membership
 * checks those two flags, then requires every item of the candidate to be in the full set. Count
 * and iteration both start from 2^n and drop one value for each excluded end. Iteration uses a
 * counter whose bits pick items from a list copied from the full set.
 */
package ic.struct.set.finite.subsets

import ic.base.escape.skip.Skip
import ic.ifaces.hascount.HasCount
import ic.math.funs.pow.pow
import ic.struct.collection.ext.copy.copyToList
import ic.struct.collection.ext.count.count
import ic.struct.set.editable.default_.DefaultEditableSet
import ic.struct.set.finite.BaseFiniteSet
import ic.struct.set.finite.FiniteSet

abstract class Subsets <Item> : BaseFiniteSet<FiniteSet<Item>>(), HasCount {


	protected abstract val fullSet : FiniteSet<Item>

	protected abstract val includesEmptySet : Boolean

	protected abstract val includesFullSet : Boolean


	override fun contains(subset: FiniteSet<Item>): Boolean {

		val fullSet = fullSet

		if (!includesEmptySet && subset.count == 0L) return false

		if (!includesFullSet && subset == fullSet) return false

		var result = true

		try {

			subset.doForEach { item -> if (!fullSet.contains(item)) {

				result = false

				// Skip ends doForEach at the first item missing from the full set; the catch below
				// swallows it.
				throw Skip

			}}

		} catch (skip : Skip) {}

		return result

	}


	override val count get() = fullSet.count.let { count ->

		if (count < 1L) 0L else {

			// For three items with both flags false: 8, minus 1, minus 1, gives 6.
			var result = 2.pow(count)

			if (!includesEmptySet) result--

			if (!includesFullSet) result--

			result

		}

	}


	override fun doForEach(action: (FiniteSet<Item>) -> Unit) {

		val items = fullSet.copyToList()

		var i = 0

		if (!includesEmptySet) i++

		var size = 2.pow(items.length)

		if (!includesFullSet) size--

		while (i < size) {

			// Each bit of i tells whether the item at that index belongs to the subset
			action(DefaultEditableSet<Item>().apply {

				for (index in 0L until items.length) {

					// With items a, b and c, i = 5 (binary 101) yields the subset {a, c}.
					if ((i shr index.toInt()) and 1 == 1) add(items.get(index))

				}

			})

			i++

		}

	}

}
