/*
 * A lazy view over sourceCollection that yields only the items accepted by filter.
 */
package ic.struct.collection.filter

import ic.struct.collection.BaseCollection
import ic.struct.collection.Collection

abstract class FilterCollection <

	Item

> : BaseCollection<Item>() {

	protected abstract val sourceCollection : Collection<Item>

	protected abstract fun filter (item: Item) : Boolean

	// Nothing is stored, so each traversal re-reads the source and re-tests every item.
	override fun doForEach (action: (Item) -> Unit) = sourceCollection.doForEach { item ->

		if (filter(item)) action(item)

	}

}
