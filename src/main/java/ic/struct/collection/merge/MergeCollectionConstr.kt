/*
 * Wraps a children collection and an equality function in an anonymous MergeCollection subclass.
 */
package ic.struct.collection.merge

import ic.struct.collection.Collection

fun <Item: Any> MergeCollection (

	children : Collection<Collection<Item>>,

	areItemsEqual: (Item, Item) -> Boolean

) : MergeCollection<Item> {


	return object : MergeCollection<Item>() {

		override val children: Collection<Collection<Item>> get() = children

		/**
		 * Delegates to the captured areItemsEqual lambda.
		 */
		override fun areItemsEqual (a: Item, b: Item): Boolean = areItemsEqual(a, b)

	}

}
