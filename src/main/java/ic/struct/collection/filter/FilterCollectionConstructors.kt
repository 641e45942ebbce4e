/*
 * Wraps a source collection and a predicate lambda in an anonymous FilterCollection subclass.
 */
package ic.struct.collection.filter

import ic.struct.collection.Collection

/**
 * The filter lambda is crossinline because it is called from inside the anonymous object.
 */
inline fun <Item> FilterCollection (

	sourceCollection : Collection<Item>,

	crossinline filter: (item: Item) -> Boolean

) : FilterCollection<Item> {

	return object : FilterCollection<Item>() {

		override val sourceCollection: Collection<Item> get() = sourceCollection

		override fun filter (item: Item): Boolean = filter(item)

	}

}
